/*
 * Static helpers shared across the game: system fonts, image resource paths, per-language text
 * tables, a sine lookup table, random colours, big-endian int packing, image scaling, pixel
 * effects and a one-record save store. Text tables are read with languageIndex, which loadGame
 * restores and saveGame writes back. saveGame packs GameScreen fields and languageIndex into a
 * 10-byte record with intToByteArray, and loadGame reads them back with byteArrayToInt or resets
 * them to defaults. Each image method copies the pixels out with getRGB as ARGB ints, rewrites
 * them, and builds a new image with createRGBImage, keeping alpha.
 */
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;

/**
 * Every member is static, so languageIndex, generator and recordStore are shared by all callers.
 * The trailing numbers in the imagePaths comments count from 1, so the Java index of an entry is
 * one less than its number, for example 0 for Duck.png.
 */
public class GameUtil {       

    /*########################################################
    ##########################FONTS##########################
    ########################################################*/
    
    public static Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * The three fonts are fetched once when the class loads and differ only in size, all in the
     * plain system face.
     */
    public static Font mediumFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    public static Font largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
    
    /*########################################################
    ###################IMAGES + PATHS##############################
    ########################################################*/
      
    public static final String imagePaths[] = {
        "/Duck.png", //Duck           1
        "/Digits.png", //Digits       2
        "/Snowman.png", //Snowman     3  
        "/Door.png", //Door           4
        "/Sky.png", //Sky             5
        "/Forest2.png", //Forest      6
        "/Fruits.png", //Fruits       7
        "/Castle.png", //Castle       8
        "/Infraworlds.png", //Infrs   9
        "/LevelSel.png", //LevelSel  10
        "/LvlArrow.png", //Arrow     11
        "/Mouse.png", //Mouse        12  
        "/Nina.png", //Nina1          13
        "/NinaBoom.png", //NinaBo     14
        "/NinaEvil.png", //NinaEvi    15
        "/NinaForest.png", //NinaFor  16
        "/NinaHead.png", //NinaHea    17
        "/NinaLose.png", //NinaLos    18 
        "/NinaPom.png", //NinaPom     19
        "/NinaWin.png", //NinaWin     20
        "/NinaSlide.png", //NinaSlide 21
        "/NinaMagic.png", //NinaMagic 22
        "/NinaFall.png", //NinaFall   23
        "/Pass.png", //Pass           24
        "/Armor.png", //Armor         25
        "/King.png", //King           26
        "/Push.png", //Push           27
        "/Dog.png", //Dog             28
        "/Moon.png", //Moon           29
        "/Star.png", //Star           30
        "/Storm.png", //Storm         31
        "/Traps.png", //Traps         32
        "/Objects.png", //Objects     33
        "/Notes.png", //Notes         34
        "/WL.png", //WL               35
        "/IntroLogo.png", //IntroLog 36
        "/MenuBack.png", //MenuBack  37
        "/Creditz.png", //Creditz    38
        "/Map.png", //Map              39
        "/Dream.png", //Dream        40
        "/Infraworlds2.png", //Infrs2 41
        "/IntroBack.png", //IntroBac 42
        "/IntroBackFlash.png", //IntroB   43
        "/Intro1.png", //Intro1       44
        "/Intro2.png", //Intro2       45
        "/Intro3.png", //Intro3       46
        "/Intro4.png", //Intro4       47
        "/Intro5.png", //Intro5       48
        "/Intro6.png", //Intro6       49 
        "/World1.png", //World1       50
        "/World2.png", //World2       51
        "/World3.png", //World3       52
        "/Drap.png", //Drap           53
        "/Clouds.png", //Clouds       54
        "/End1.png", //End1           55
        "/End2.png", //End2           56
        "/FontTile.png", //FontTile   57
        "/JavaPowered.png" //JavaPo   58
    };
      
    /*########################################################
    ##########################LANGUAGE#######################
    ########################################################*/
      
    public static byte languageIndex = 0; //0=Chinese 1=French 2=German 3=Italian 4=Spanish
    
    //Language names
    public static final String languageNames[] = {
        "简体中文", //Chinese
        "Français", //French
        "Deutsch", //German
        "Italiano", //Italian
        "Español", //Spanish
    };
    
    /**
     * Each text table from here on holds one string per language, in the same order as
     * languageNames, and is read as table[languageIndex].
     */
    public static final String highScores[] = {
        "New HighScore!",
        "HighScore battu!",
        "Neuer HighScore!",
        "Battuto HiScore!",
        "¡El mejor resultado!",
    };
    
    public static final String time[] = {
        "Time",
        "Temps",
        "Zeit",
        "Tempo",
        "Tiempo",
    };
    
    public static final String yes[] = {
        "是",
        "Oui",
        "Ja",
        "Si",
        "Sí",
    };
    
    public static final String no[] = {
        "否",
        "Non",
        "Nein",
        "否",
        "否",
    };
    
    /**
     * quit and quit2 together make up the quit question, this table holding its first words and
     * quit2 its ending.
     */
    public static final String quit[] = {
        "你确定",
        "Souhaites-tu",
        "Willst du",
        "Vuoi",
        "¿Quieres",
    };
    
    public static final String quit2[] = {
        "退出?",
        "quitter?",
        "aufhören?",
        "uscire?",
        "salir?",
    };
    
    public static final String back[] = {
        "Back",
        "Retour",
        "Zurueck",
        "Indietro",
        "Volver",
    };
    
    public static final String quit3[] = {
        "Quit",
        "Quitter",
        "Beenden",
        "Accetta",
        "Salir",
    };
      
    //Game Story
    public static final String storyText[] = {
        "@游戏:$@每天夜里, @尼娜总是在她的梦里梦到@进入水果工厂的魔法世界. @她必须收集所有的水果来@打开出口去探索新的梦想.@@控制尼娜:$@2: 上移@8: 下移@4: 左移@6: 右移@#: 暂停@@",
        "@Jeu:$@Chaque nuit, Nina rejoint en rêve le royaume magique de YumYumLand. Elle doit ramasser tous les Yummies et aller à la porte de sortie pour explorer d'autres rêves.@@Pour déplacer Nina:$@2: Haut@8: Bas@4: Gauche@6: Droite@#: Pause@@",
        "@Spiel:$@Jede Nacht besucht Nina in ihren Traeumen die magische Welt von YumYum.@Sie muss alle Yummies sammeln und zum Ausgang gehen, um neue Traeume zu entdecken.@@Um Nina zu steuern:$@2: Hoch@8: Runter@4: Links@6: Rechts@#: Pause@@",
        "@Gioco:$@Ogni notte Nina nei suoi sogni entra nel magico mondo di Yum-Yum-Landia.@Deve raccogliere tutti gli Yummies e raggiungere l'uscita per esplorare nuovi sogni.@@Per muovere Nina:$@2: Su@8: Giu'@4: Sinistra@6: Destra@#: Pausa@@",
        "@Juego:$@Cada noche, Nina entra en el mundo mágico de YumYumLand en sueños.@Debe recoger todos los Yummies e ir a la puerta de salida para explorar nuevos sueños.@@Para mover a Nina:$@2: Arriba@8: Abajo@4: Izquierda@6: Derecha@#: Pausa@@"
    };
      
    //Intro Text
    public static final String introText[] = {
        "尼娜在一个平安夜里.@但是...",
        "Encore une nuit tranquille chez Nina.@A moins que...",
        "Wieder eine ruhige Nacht bei Nina daheim.@Doch warte...",
        "Un'altra notte quieta a casa di Nina.@Ma aspetta...",
        "Otra noche pacífica en casa de Nina.@Espera...",
    };
     
    //Ony Text
    public static final String onyText[] = {
        "这是什么东西?@萤火虫?@不..它起来像小精灵.",
        "Mais non, ce n'est pas une luciole : c'est le gentil Ony.",
        "Dort ist ein Licht! Ein Leuchtkaefer?@Ach...es ist Ony die Elfe.",
        "Cos'è questa luce?@Una lucciola?@No… E' Ony, lo spirito Yum.",
        "¿Qué es esa luz?@¿Una luciérnaga?@No... Es Ony el Yum Sprite."
    };
     
    //Wake-up Text
    public static final String wakeText[] = {
        "尼娜,醒醒!@我需要你的帮助,@来找到所有的水果.",
        "Debout Nina!@Tu dois m'aider à trouver tous les Yummies.",
        "Nina, wach auf!@Hilf mir doch bitte, alle Yummies zu finden!",
        "Nina, svegliati!@Aiutami a trovare tutti gli Yummies!",
        "¡Despierta, Nina!@¡Ayúdame a encontrar todos los Yummies!",
    };
     
    //Travel Text
    public static final String travelText[] = {
        "@所以尼娜立即赶到@水果工厂开始新的冒险...",
        "Sans hésiter, Nina s'envole vers YumYum Land...",
        "Und so fliegt Nina zu neuen Abenteuern ins Land YumYum...",
        "E così Nina vola verso Yum-Yum-Landia per nuove avventure...",
        "Y Nina vuela a YumYum Land para tener nuevas aventuras...",
    };
      
    //Hint Texts
    public static final String hintText[][] = {
        //Hint 1
        {
            "不错,尼娜,霜花森林既阳光又寒冷.@但你必须搜索水果.",
            "Oui, Nina, la Forêt Glacée reste froide malgré le soleil, mais il faut la fouiller.",
            "Ja, Nina, der Eiswald ist sowohl sonnig als auch kalt.@Doch du musst ihn suchen.",
            "Nina, la Foresta ghiacciata è calda e fredda allo stesso tempo.@Vai a cercarla.",
            "Sí, Nina, El Bosque Helado es frío y soleado a la vez.@Pero tienes que buscarlo.",
        },
        //Hint 2
        {
            "Nina, don't be afraid!@Starlight Castle is not that dangerous.@Follow me!",
            "N'aie pas peur Nina !@Le Château aux Etoiles n'est pas si dangereux.@Suis-moi !",
            "Hab keine Angst, Nina!@Schloss Sternenlicht ist nicht so gefaehrlich.@Folge mir!",
            "Niente paura, Nina!@Il Castello luce di stelle non è così pericoloso.@Seguimi!",
            "¡No tengas miedo, Nina!@El castillo Starlight no es tan peligroso.@¡Sígueme!",
        },
        //Hint 3
        {
            "Your magic wand lets you reach Heaven's Shore, Nina!@Fly with me!",
            "Ta baguette magique te permet de monter sur les Rives Célestes.@Vole avec moi !",
            "Mit deinem Zauberstab kommst du zur Himmelskueste, Nina!@Flieg mit mir!",
            "Nina, la tua bacchetta magica ti porta alla Costa del paradiso!@Vola con me!",
            "¡Tu varita mágica que permite llegar la Costa Celeste, Nina!@¡Vuela conmigo!",
        }
    };
     
    //Ending Text
    public static final String completionText[] = {
        "所有水果已被找到.@人人幸福！ @谢谢尼娜，你干的很好!",
        "On a retrouvé tous les Yummies.@Tout le monde est content!@Merci Nina, tu es géniale!",
        "Du hast alle Yummies gefunden.@Alle sind gluecklich!@Danke, Nina, du bist nett!",
        "Gli Yummies sono stati ritrovati.@Tutti sono contenti!@Grazie Nina, sei carina!",
        "Ya están todos los Yummies.@¡Felicidad para todos!@¡Gracias Nina, qué amable!",
    };
      
    //End Text
    public static final String endText[] = {
        "@@~结束~",
        "@@~结束~",
        "@@~结束~",
        "@@~结束~",
        "@@~结束~",
    };
    
    public static final String levelComplete[] = {
        "关卡完成",
        "Rêve réussi",
        "Traum erfuellt",
        "Sogno completo",
        "Sueño completo",
    };
    
    public static final String sleepText[] = {
        "关卡失败",
        "Fin du rêve",
        "Traum beendet",
        "Sogno finito",
        "Sueño terminado",
    };
      
    //Loading Text
    public static final String loadingText[] = {
        "读取中...",
        "Veuillez patienter...",
        "Bitte Warten...",
        "Attendere prego...",
        "Por favor, espere...",
    };
    
    public static final String level[] = {
        "关卡",
        "Niveau",
        "关卡",
        "Livello",
        "Nivel",
    };
    
    public static final String score[] = {
        "Score",
        "Score",
        "Punkte",
        "Punti",
        "Puntos",
    };
    
    public static final String on[] = {
    	"开",
    	"开",
    	"An",
    	"开",
    	"开",
    };
    
    public static final String off[] = {
    	"关",
    	"关",
    	"Aus",
    	"关",
    	"关",
    };
    
    /**
     * Rows are menu entries and columns are languages, so an entry is
     * menuItems[row][languageIndex]; hintText is indexed the same way, hint first, then language.
     */
    public static final String menuItems[][] = {
        {"开始", "Jouer", "Spiel", "Gioca", "Jugar"},
        {"帮助", "帮助", "Hilfe", "Aiuto", "Ayuda"},
        {"语言", "Langue", "Sprache", "Lingua", "Idioma"},
        {"声音", "Son ", "Ton ", "Suono ", "Sonido "},
        {"动画", "Rejouer Intro", "Intro abspielen", "Ripeti introduzione", "Volver a jugar Intro"},
        {"关于", "关于", "关于", "关于", "关于"},
        {"退出", "Quitter", "Beenden", "Esci", "Salir"}
    };
    
    /*########################################################
    #################ACCURACY + ANIMATION###################
    ########################################################*/
    
    public static final short SINE[] = {
        	  0, 1029, 2057, 3083, 4106, 5126, 6140, 
        	  7148, 8149, 9141, 10125, 11099, 12062, 13013, 13951, 14876, 15786, 
        	  16680, 17557, 18418, 19260, 20083, 20887, 21669, 22431, 23170, 
        	  23886, 24579, 25248, 25891, 26509, 27101, 27666, 28204, 28714, 
        	  29196, 29649, 30072, 30466, 30830, 31164, 31466, 31738, 31978, 
        	  32187, 32364, 32509, 32622, 32703, 32751, 32767, 32751, 32703, 
        	  32622, 32509, 32364, 32187, 31978, 31738, 31466, 31164, 30830,
        	  30466, 30072, 29649, 29196, 28714, 28204, 27666, 27101, 26509, 
        	  25891, 25248, 24579, 23886, 23170, 22431, 21669, 20887, 20083, 
        	  19260, 18418, 17557, 16680, 15786, 14876, 13951, 13013, 12062, 
        	  11099, 10125, 9141, 8149, 7148, 6140, 5126, 4106, 3083, 2057, 
        	  1029,   0, -1029, -2057, -3083, -4106, -5126, -6140, -7148, 
        	  -8149, -9141, -10125, -11099, -12062, -13013, -13951, -14876,
        	  -15786, -16680, -17557, -18418, -19260, -20083, -20887, 
        	  -21669, -22431, -23170, -23886, -24579, -25248, -25891, 
        	  -26509, -27101, -27666, -28204, -28714, -29196, -29649, 
        	  -30072, -30466, -30830, -31164, -31466, -31738, -31978, 
        	  -32187, -32364, -32509, -32622, -32703, -32751,-32767, 
        	  -32751, -32703, -32622, -32509, -32364, -32187, -31978, 
        	  -31738, -31466, -31164, -30830, -30466, -30072, -29649, 
        	  -29196, -28714, -28204, -27666, -27101, -26509, -25891, 
        	  -25248, -24579, -23886, -23170, -22431, -21669, -20887, 
        	  -20083, -19260, -18418, -17557, -16680, -15786, -14876, 
        	  -13951, -13013, -12062, -11099, -10125, -9141, -8149, 
        	  -7148, -6140, -5126, -4106, -3083, -2057, -1029
    	};
    	 
        /**
         * SINE holds one full period of a sine wave in 200 entries scaled to 32767, so entry k is
         * about 32767 * sin(2 * pi * k / 200). For example, entry 1 is 1029, entry 50 is the peak
         * 32767, entry 100 is 0 and entry 150 is -32767. SINELEN is therefore 200.
         */
        public static final int SINELEN = SINE.length;
        /**
         * Moving an index on by 100 gives the negated value, for example SINE[10] is 10125 and
         * SINE[110] is -10125.
         */
        public static final int SINELEN_HALF = SINE.length / 2;
        /**
         * Moving an index on by 50 turns the sine into a cosine, as SINE[(k + 50) % SINELEN]. Any
         * offset index has to be wrapped by SINELEN to stay inside the table.
         */
        public static final int SINELEN_QUARTER = SINE.length / 4;
        
        /**
         * Seeding from the current time gives a different sequence on each run. The one generator
         * serves RandomRGB and any other caller.
         */
        public static Random generator = new Random(System.currentTimeMillis());
        
        //RGB Colors	
        public static int RandomRGB() {
                // The mask keeps the low 24 bits, so the result is 0xRRGGBB from 0 to 16777215
                // with a zero alpha byte. For example, a nextInt of -1 gives 0xFFFFFF.
                return generator.nextInt() & 0x00FFFFFF;
        }
        
        //32Bit Integer to byte array
        public static void intToByteArray(int integer, byte[] array, int start) {
                // Writes the int big-endian into array[start] through array[start + 3], so the
                // array needs at least start + 4 bytes. For a negative int the shift sign-extends,
                // but the byte cast keeps only the low 8 bits, so 0x12345678 becomes 12 34 56 78
                // and -1 becomes FF FF FF FF.
                array[start] = (byte) ((integer & 0xFF000000) >> 24);
                array[start + 1] = (byte) ((integer & 0x00FF0000) >> 16);
                array[start + 2] = (byte) ((integer & 0x0000FF00) >> 8);
                array[start + 3] = (byte) ((integer & 0x000000FF));
        }
        
        //Byte array to 32Bit Integer
        public static int byteArrayToInt(byte[] array, int start) {
                // Reverses intToByteArray. Each & 0xFF undoes the sign extension of a Java byte;
                // without it the byte 0x80 would enter the result as 0xFFFFFF80 and overwrite the
                // higher bytes. For example, FF FF FF FF reads back as -1.
                return ((array[start + 3] & 0xFF)) | ((array[start + 2] & 0xFF) << 8)
                                | ((array[start + 1] & 0xFF) << 16)
                                | ((array[start] & 0xFF) << 24);
        }

        //ImageScaling
        public static Image scaleImage(Image image, int percent) {
        int srcWidth = image.getWidth();
        int srcHeight = image.getHeight();
         
        int[] srcPix = new int[srcWidth * srcHeight];
        // Copies the whole image into srcPix as ARGB ints, one row of srcWidth pixels after
        // another.
        image.getRGB(srcPix, 0, srcWidth, 0, 0, srcWidth, srcHeight);
         
        // The result sides truncate, so 33 percent of a 10-pixel side gives 3. A percent small
        // enough to give a side of 0 leaves dstPix empty, and createRGBImage then throws. Above
        // 100 the image grows by repeating source pixels.
        int dstWidth = (srcWidth * percent) / 100;
        int dstHeight = (srcHeight * percent) / 100;
         
        int[] dstPix = new int[dstWidth * dstHeight];
         
    // Walks the destination in row-major order, splitting the flat index into column x and row y.
    for(int i = 0; i < (dstWidth * dstHeight); i++) {
    	 int x = i % dstWidth;
    	 int y = i / dstWidth;
         // The source column is srcWidth * x / dstWidth, computed in 8.8 fixed point: (x << 16) /
         // (dstWidth << 8) is x / dstWidth times 256, which is multiplied by srcWidth << 8 and
         // then shifted right by 16. For example, a source 100 pixels wide at 50 percent gives
         // dstWidth 50, and x = 10 reads source column 19. The row is found the same way. This is
         // nearest-neighbour sampling, and the product stays within int only while the source side
         // is below 32768.
         dstPix[x + (y * dstWidth)] = srcPix[(((srcWidth << 8) * (((x << 8) << 8) / (dstWidth << 8))) >> 8 >> 8) + ((((srcHeight << 8) * (((y << 8) << 8) / (dstHeight << 8))) >> 8 >> 8) * srcWidth)];
    }
         
    // Passing true for processAlpha keeps the transparency of the sampled pixels.
    return Image.createRGBImage(dstPix, dstWidth, dstHeight, true);
    }
    
    /*########################################################
    #####################STORE + SAVE!#######################
    ########################################################*/

        private static RecordStore recordStore = null;
          
        public static boolean loadGame()
        {
        	// Both failure paths, a short record and a store exception, only set this flag, so the
        	// defaults below are applied in one place.
        	boolean error = false;
        	try
        	{
        		// With createIfNecessary false, a missing store throws
        		// RecordStoreNotFoundException, which is a RecordStoreException, so the first run
        		// with no save ends in the defaults.
        		recordStore = RecordStore.openRecordStore("FFSave", false);
        		// Record id 1 is the first record added to a store, which is the one saveGame
        		// writes after deleting the old store.
        		byte[] data = recordStore.getRecord(1);
        		// The store is closed before the bytes are parsed; closeSave runs only when an
        		// exception comes out of the open, read or close.
        		recordStore.closeRecordStore();
        		// The record layout is bytes 0 to 3 for savedProgress, 4 to 7 for savedRecord, 8
        		// for sound and 9 for languageIndex, ten bytes in all.
        		if(data.length >= 10)
        		{
        			GameScreen.savedProgress = GameUtil.byteArrayToInt(data, 0);
        			GameScreen.savedRecord = GameUtil.byteArrayToInt(data, 4);
        			// Any nonzero byte turns sound on, though saveGame writes only 1 or 0.
        			GameScreen.soundEnabled = (data[8] != 0);
        			// The byte is taken as stored, with no check that it falls in 0 to 4.
        			languageIndex = data[9];
        		}
        		else
        		{
        			error = true;
        		}
        	}
        	catch (RecordStoreException rse)
        	{
        		error = true;
        		closeSave();
        	}
        	if(error)
	        {
	              // Defaults are progress 0, record -1, sound on and languageIndex -1. Because -1
	              // is outside the text tables, languageIndex has to be set before any table is
	              // read with it. The false return tells the caller that defaults were applied.
	              GameScreen.savedProgress = 0;
	              GameScreen.savedRecord = -1;
	              GameScreen.soundEnabled = true;
	              languageIndex = -1;
	              return false;
	        }
        	else
        	{
	              return true;
	        }
        }

        public static boolean saveGame()
        {
        	// Deleting first means the store opened below is new and empty, so addRecord gives the
        	// record id 1 that loadGame reads. The setRecord branch is taken only when the delete
        	// did not remove the store.
        	deleteSave();
        	// Same ten-byte layout that loadGame parses.
        	byte[] data = new byte[10];
        	intToByteArray(GameScreen.savedProgress, data, 0);
        	intToByteArray(GameScreen.savedRecord, data, 4);
        	data[8] = (byte)(GameScreen.soundEnabled ? 1 : 0);
        	// A languageIndex of -1 is written as 0xFF and reads back as -1, because loadGame
        	// assigns the raw byte to a byte field.
        	data[9] = languageIndex;
        	try
        	{
        		recordStore = RecordStore.openRecordStore("FFSave", true);
        		if(recordStore.getNumRecords() == 0)
        		{
        			recordStore.addRecord(data, 0, data.length);
        		}
        		else
        		{
        			recordStore.setRecord(1, data, 0, data.length);
        		}
        		recordStore.closeRecordStore();
        		return true;
        	}
        	catch (RecordStoreFullException rsfe)
        	{
        		closeSave();
        		// Only sets the GameScreen alert fields; the alert itself is drawn elsewhere.
        		GameScreen.alertMessage = "Out of memory!";
                GameScreen.showAlert = true;
                return false;
        	}
        	catch (RecordStoreException rse)
        	{
        		// Any other store error closes the store and returns false with no message.
        		closeSave();
        		return false;
        	}
        }

        // A load or save that fails after the open would leave the store open, and an open store
        // cannot be deleted. When the open itself failed, recordStore is null or already closed;
        // closing a closed store throws, and that is ignored.
        private static void closeSave()
        {
        	try
        	{
        		if(recordStore != null)
        		{
        			recordStore.closeRecordStore();
        		}
        	}
        	catch (RecordStoreException rse)
        	{
        	}
        }

        public static boolean deleteSave()
        {
        	try
        	{
        		// Fails with a RecordStoreException when no save exists or the store is still
        		// open, and both cases return false.
        		RecordStore.deleteRecordStore("FFSave");
        		return true;
        	}
        	catch(RecordStoreException rse)
        	{
        		return false;
        	}
        }
        
        /*########################################################
        ####################IMAGE#EFFECTS########################
        ########################################################*/
        
        public static Image invertImage(Image image)
        {
        	int srcWidth = image.getWidth();
        	int srcHeight = image.getHeight();
        	int[] srcPix = new int[srcWidth * srcHeight];
        	image.getRGB(srcPix, 0, srcWidth, 0, 0, srcWidth, srcHeight);
        	// x + y * srcWidth always equals i, so each pixel is read and written at its own
        	// index.
        	for(int i = 0; i < (srcWidth * srcHeight); i++)
        	{
        		int x = i % srcWidth;
        		int y = i / srcWidth;
            	// Each colour channel becomes 255 minus itself, for example 0x80 becomes 0x7F and
            	// 0 becomes 255.
            	short red = (short)(255 - ((srcPix[x + (y * srcWidth)] & 0x00FF0000) >> 16));
            	short grn = (short)(255 - ((srcPix[x + (y * srcWidth)] & 0x0000FF00) >> 8));
            	short blu = (short)(255 - (srcPix[x + (y * srcWidth)] & 0x000000FF));
            	// The >> 24 on the alpha byte sign-extends, and the & 0xFF brings it back to 0 to
            	// 255 before it is shifted back, so alpha is unchanged.
            	srcPix[i] = ((((srcPix[x + (y * srcWidth)] & 0xFF000000) >> 24) & 0x000000FF) << 24) | ((red &  0x000000FF) << 16) | ((grn &  0x000000FF) << 8) | (blu &  0x000000FF);
        	}
        	// The inverted pixels are written over the copy from getRGB, and the source image is
        	// left untouched.
        	return Image.createRGBImage(srcPix, srcWidth, srcHeight, true);
        }
        
        public static Image blurImage(Image image)
        {
        	int srcWidth = image.getWidth();
        	int srcHeight = image.getHeight();
        	int[] srcPix = new int[srcWidth * srcHeight];
        	image.getRGB(srcPix, 0, srcWidth, 0, 0, srcWidth, srcHeight);
        	for(int i = 0; i < (srcWidth * srcHeight); i++)
        	{
        		int x = i % srcWidth;
        		int y = i / srcWidth;
        		// Only interior pixels are averaged, so the one-pixel border keeps its colours,
        		// and an image narrower or shorter than 3 pixels comes back unchanged.
        		if(x > 0 && x < (srcWidth - 1) && y > 0 && y < (srcHeight - 1))
        		{
        			// Each array holds the red, green and blue values of one neighbour, at indices
        			// 0, 1 and 2.
        			short left[] = new short[3];
        			short up[] = new short[3];
        			short right[] = new short[3];
        			short down[] = new short[3];
            		// Pixels are rewritten in place in row-major order, so the left and upper
            		// neighbours read here already hold their blurred values from this pass, while
            		// the right and lower ones are still original.
            		left[0] = (short)((srcPix[(x - 1) + (y * srcWidth)] & 0x00FF0000) >> 16);
            		up[0] = (short)((srcPix[x + ((y - 1) * srcWidth)] & 0x00FF0000) >> 16);
            		right[0] = (short)((srcPix[(x + 1) + (y * srcWidth)] & 0x00FF0000) >> 16);
            		down[0] = (short)((srcPix[x + ((y + 1) * srcWidth)] & 0x00FF0000) >> 16);
            		left[1] = (short)((srcPix[(x - 1) + (y * srcWidth)] & 0x0000FF00) >> 8);
            		up[1] = (short)((srcPix[x + ((y - 1) * srcWidth)] & 0x0000FF00) >> 8);
            		right[1] = (short)((srcPix[(x + 1) + (y * srcWidth)] & 0x0000FF00) >> 8);
            		down[1] = (short)((srcPix[x + ((y + 1) * srcWidth)] & 0x0000FF00) >> 8);
            		left[2] = (short)(srcPix[(x - 1) + (y * srcWidth)] & 0x000000FF);
            		up[2] = (short)(srcPix[x + ((y - 1) * srcWidth)] & 0x000000FF);
            		right[2] = (short)(srcPix[(x + 1) + (y * srcWidth)] & 0x000000FF);
            		down[2] = (short)(srcPix[x + ((y + 1) * srcWidth)] & 0x000000FF);
            		// Averages the four neighbours and the centre, adding 2 before dividing by 5
            		// so the result rounds. For example, red neighbours 10, 20, 30 and 40 with a
            		// centre of 50 give (100 + 2 + 50) / 5 = 30.
            		left[0] = (short)(((left[0] + up[0] + right[0] + down[0] + 2) + ((srcPix[i] & 0x00FF0000) >> 16)) / 5);
            		// The results are stored back into left[0], up[0] and right[0] as red, green
            		// and blue. This is harmless because the later sums read only the index 1 and
            		// 2 entries.
            		up[0] = (short)(((left[1] + up[1] + right[1] + down[1] + 2) + ((srcPix[i] & 0x0000FF00) >> 8)) / 5);
            		right[0] = (short)(((left[2] + up[2] + right[2] + down[2] + 2) + (srcPix[i] & 0x000000FF)) / 5);
            		// Alpha is carried over from the centre pixel, with the same sign-extension
            		// mask as in invertImage.
            		srcPix[i] = ((((srcPix[i] & 0xFF000000) >> 24) & 0x000000FF) << 24) | ((left[0] &  0x000000FF) << 16) | ((up[0] &  0x000000FF) << 8) | (right[0] &  0x000000FF);
        		}
        	}
        	return Image.createRGBImage(srcPix, srcWidth, srcHeight, true);
        }
        
        public static Image grayscaleImage(Image image)
        {
        	int srcWidth = image.getWidth();
        	int srcHeight = image.getHeight();
        	int[] srcPix = new int[srcWidth * srcHeight];
        	image.getRGB(srcPix, 0, srcWidth, 0, 0, srcWidth, srcHeight);
        	for(int i = 0; i < (srcWidth * srcHeight); i++)
        	{
        		int x = i % srcWidth;
        		int y = i / srcWidth;
        		// For an opaque pixel the >> 24 gives -1 here, and the & 0xFF at the write
        		// restores 255.
        		short alpha = (short)((srcPix[x + (y * srcWidth)] & 0xFF000000) >> 24);
        		short red = (short)((srcPix[x + (y * srcWidth)] & 0x00FF0000) >> 16);
        		short green = (short)((srcPix[x + (y * srcWidth)] & 0x0000FF00) >> 8);
        		short blue = (short)(srcPix[x + (y * srcWidth)] & 0x000000FF);
            	// A plain mean of the three channels with no weighting, so pure red (255, 0, 0)
            	// becomes 85 and white stays 255.
            	short gray = (short) ((red + green + blue) / 3);
            	srcPix[i] = ((alpha &  0x000000FF) << 24) | ((gray &  0x000000FF) << 16) | ((gray &  0x000000FF) << 8) | (gray &  0x000000FF);
        	}
        	return Image.createRGBImage(srcPix, srcWidth, srcHeight, true);
        }
        
        public static Image darkenImage(Image image, int darken)
        {
        	int srcWidth = image.getWidth();
        	int srcHeight = image.getHeight();
        	int[] srcPix = new int[srcWidth * srcHeight];
        	image.getRGB(srcPix, 0, srcWidth, 0, 0, srcWidth, srcHeight);
        	for(int i = 0; i < (srcWidth * srcHeight); i++)
        	{
        		int x = i % srcWidth;
        		int y = i / srcWidth;
        		short alpha = (short)((srcPix[x + (y * srcWidth)] & 0xFF000000) >> 24);
        		short red = (short)((srcPix[x + (y * srcWidth)] & 0x00FF0000) >> 16);
        		short green = (short)((srcPix[x + (y * srcWidth)] & 0x0000FF00) >> 8);
        		short blue = (short)(srcPix[x + (y * srcWidth)] & 0x000000FF);
            	// Subtracts darken from each channel and clamps at 0, so a red of 40 darkened by
            	// 64 becomes 0. A darken from 0 to 255 keeps every channel in 0 to 255.
            	if((red -= darken) < 0) {red = 0;}
            	if((green -= darken) < 0) {green = 0;}
            	if((blue -= darken) < 0) {blue = 0;}
            	srcPix[i] = ((alpha & 0x000000FF) << 24) | ((red &  0x000000FF) << 16) | ((green &  0x000000FF) << 8) | (blue &  0x000000FF);
        	}
        	return Image.createRGBImage(srcPix, srcWidth, srcHeight, true);
        }
        
        public static Image brightenImage(Image image, int brighten)
        {
        	int srcWidth = image.getWidth();
        	int srcHeight = image.getHeight();
        	int[] srcPix = new int[srcWidth * srcHeight];
        	image.getRGB(srcPix, 0, srcWidth, 0, 0, srcWidth, srcHeight);
        	for(int i = 0; i < (srcWidth * srcHeight); i++)
        	{
        		int x = i % srcWidth;
        		int y = i / srcWidth;
        		short alpha = (short)((srcPix[x + (y * srcWidth)] & 0xFF000000) >> 24);
        		short red = (short)((srcPix[x + (y * srcWidth)] & 0x00FF0000) >> 16);
        		short green = (short)((srcPix[x + (y * srcWidth)] & 0x0000FF00) >> 8);
        		short blue = (short)(srcPix[x + (y * srcWidth)] & 0x000000FF);
            	// The test runs before the addition, so a channel is set to 255 whenever adding
            	// would pass it. With brighten 50, a red of 210 becomes 255 and a red of 205
            	// becomes exactly 255 through the addition.
            	if((255 - brighten) < red) {red = 255;} else {red += brighten;}
            	if((255 - brighten) < green) {green = 255;} else {green += brighten;}
            	if((255 - brighten) < blue) {blue = 255;} else {blue += brighten;}
            	// Alpha is passed through unchanged; the channels are repacked as ARGB, as in the
            	// other effects.
            	srcPix[i] = ((alpha &  0x000000FF) << 24) | ((red &  0x000000FF) << 16) | ((green &  0x000000FF) << 8) | (blue &  0x000000FF);
        	}
        	return Image.createRGBImage(srcPix, srcWidth, srcHeight, true);
        }
}
