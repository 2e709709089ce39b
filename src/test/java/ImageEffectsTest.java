/*
 * Feeds tiny hand-built images through each GameUtil effect and compares exact pixels, so any
 * change to an effect's arithmetic fails here.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ImageEffectsTest {
    private static int[] pixels(Image image) {
        int[] pix = new int[image.getWidth() * image.getHeight()];
        image.getRGB(pix, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return pix;
    }

    private static Image image(int width, int... pix) {
        return Image.createRGBImage(pix, width, pix.length / width, true);
    }

    @Test
    public void effectsGiveTheirStatedResults() throws Exception {
        Phone.start();

        // Inverting keeps alpha 0x80 and takes each colour channel from 255: 0xC8 (200) becomes
        // 0x37 (55) and 0x00 becomes 0xFF.
        assertEquals(0x8037FFFF, pixels(GameUtil.invertImage(image(1, 0x80C80000)))[0]);

        // Neighbours 10, 20, 30, 40 around a centre of 50; the border pixels stay as they were.
        int[] blurred = pixels(GameUtil.blurImage(image(3,
                0xFF000000, 0xFF141414, 0xFF000000,
                0xFF0A0A0A, 0x80323232, 0xFF1E1E1E,
                0xFF000000, 0xFF282828, 0xFF000000)));
        // The centre becomes the mean of itself and its four neighbours, (10+20+30+40+50)/5 = 30 =
        // 0x1E, keeping its own alpha 0x80.
        assertEquals(0x801E1E1E, blurred[4]);
        assertEquals(0xFF0A0A0A, blurred[3]);
        assertEquals(0xFF141414, blurred[1]);

        // Pure red turns to 0x55 (85, a third of 255) in every channel.
        assertEquals(0x80555555, pixels(GameUtil.grayscaleImage(image(1, 0x80FF0000)))[0]);
        // Darkening by 50 subtracts and stops at zero: 0x1E (30) goes to 0 and 0x46 (70) to 0x14
        // (20).
        assertEquals(0x80000014, pixels(GameUtil.darkenImage(image(1, 0x801E0046), 50))[0]);
        // Brightening by 40 adds and caps at 255: 0xE6 (230) gives 0xFF and 0xC8 (200) gives 0xF0.
        assertEquals(0x80FFF028, pixels(GameUtil.brightenImage(image(1, 0x80E6C800), 40))[0]);

        // Two rows whose blue value equals the column index, so a scaled pixel's blue shows where
        // it was sampled.
        int[] columns = new int[200];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = 0xFF000000 | (i % 100);
        }
        Image scaled = GameUtil.scaleImage(image(100, columns), 50);
        assertEquals(50, scaled.getWidth());
        assertEquals(1, scaled.getHeight());
        assertEquals(19, pixels(scaled)[10] & 0xFF);
    }
}
