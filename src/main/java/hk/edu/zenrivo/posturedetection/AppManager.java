/*
 * Keeps the app's shared state in static fields: paths and bitmaps for the front and side photos
 * and their edited copies, measured point coordinates, result text, capture flags, fonts, screen
 * sizes and a built-in clinic directory. No instance is needed. Any class that reads a field sees
 * the last value written to it anywhere in the process, so values carry from one screen to the
 * next until overwritten.
 */
package hk.edu.zenrivo.posturedetection;

import android.graphics.Bitmap;
import android.graphics.Typeface;

public class AppManager {
	//front and side photos
	public static String front_picture, side_picture;
	/**
	 * The _edt fields keep a second path per view beside the originals, so the captured file and
	 * the edited one can be tracked apart.
	 */
	public static String front_picture_edt, side_picture_edt;
	
	//font face
	public static Typeface tf, tf2;
	
	//width and height
	public static float width, height;
	public static float width_whole, height_whole;
	
	/**
	 * Ten drawable IDs in a fixed order where point_1s sits at index 3, not 0, so an index into
	 * this array does not equal the number in the drawable name.
	 */
	public static final int[] points_preview = { R.drawable.point_2s, R.drawable.point_3s, R.drawable.point_4s,
		R.drawable.point_1s, R.drawable.point_5s, R.drawable.point_6s, R.drawable.point_7s, R.drawable.point_8s,
		R.drawable.point_9s, R.drawable.point_10s };
	
	/**
	 * Six side-view markers ordered from ear down to foot.
	 */
	public static final int[] points_preview_side = { R.drawable.ear, R.drawable.shoulder, R.drawable.middleback,
			R.drawable.hip, R.drawable.knee, R.drawable.foot };
	
	/**
	 * Ten exercise images, exe1 at index 0 through exe10 at index 9.
	 */
	public static final int[] exercises = { R.drawable.exe1, R.drawable.exe2, R.drawable.exe3, R.drawable.exe4,
		R.drawable.exe5, R.drawable.exe6, R.drawable.exe7, R.drawable.exe8, R.drawable.exe9, R.drawable.exe10 };
	
	//pictures to edit
	public static Bitmap bitmap_front, bitmap_side;
	/**
	 * Being static, these bitmaps stay referenced for the life of the process until they are
	 * replaced or set to null.
	 */
	public static Bitmap bitmap_front_edt, bitmap_side_edt;
	
	//points in front or side photo
	public static float[] front_point_x = new float[13], front_point_y = new float[13];
	/**
	 * Fixed slots for 13 front and 7 side points, with x and y in parallel arrays sharing an index
	 * and all 0 until set; writing past index 12 or 6 throws ArrayIndexOutOfBoundsException.
	 */
	public static float[] side_point_x = new float[7], side_point_y = new float[7];
	
	//result strings
	public static String[] result_string = new String[50];
	/**
	 * Both arrays have 50 slots that are null until assigned, so one index can address the same
	 * result in each.
	 */
	public static String[] result_string_difflang = new String[50];
	
	//time stamps of front and side photos
	public static String front_time_stamp = "0";
	/**
	 * Time stamps start as the string "0" rather than null, so they can be read or compared before
	 * any photo is taken.
	 */
	public static String side_time_stamp = "0";
	
	//boolean for photos taken
	public static boolean front_took = false;
	public static boolean side_took = false;
	
	//indicates capturing front or side
	public static int capturing = 0;
	
	//chosen district
	public static int destrict_chosen = -1;
	/**
	 * Both start at -1, which lies outside any array index, so that value can mark that nothing is
	 * chosen yet.
	 */
	public static int destricts_chosen = -1;


	//doctor database
	public static String[] name = { "示例醫師01 脊醫", "示例醫師02 脊醫", "示例醫師03 脊醫", "示例醫師04 脊醫",
		"示例醫師05 脊醫", "示例醫師06 脊醫", "示例醫師07 脊醫", "示例醫師08 脊醫", "示例醫師09 脊醫", "示例醫師10 脊醫", "示例醫師11 脊醫",
		"示例醫師12 脊醫", "示例醫師13 脊醫", "示例醫師14 脊醫", "示例醫師15 脊醫", "示例醫師07 脊醫", "示例醫師16 脊醫", "示例醫師17 脊醫",
		"示例醫師18 脊醫", "示例醫師19 脊醫", "示例醫師20 脊醫", "示例醫師05 脊醫", "示例醫師21 脊醫", "示例醫師22 脊醫", "示例醫師23 脊醫",
		"示例醫師24 脊醫", "示例醫師25 脊醫", "示例醫師26 脊醫", "示例醫師06 脊醫", "示例醫師27 脊醫", "示例醫師28 脊醫", "示例醫師08 脊醫",
		"示例醫師04 脊醫", "示例醫師29 脊醫", "示例醫師30 脊醫", "示例醫師31 脊醫", "示例醫師32 脊醫", "示例醫師33 脊醫",
		"示例醫師34 脊醫", "示例醫師35 脊醫", "示例醫師36 脊醫", "示例醫師37 脊醫", "示例醫師38 脊醫", "Doe, Alex",
		"示例醫師39 脊醫", "示例醫師40 脊醫", "示例醫師41 脊醫", "示例醫師42 脊醫", "示例醫師43 脊醫", "示例醫師44 脊醫", "示例醫師45 脊醫",
		"示例醫師46 脊醫", "示例醫師47 脊醫", "Roe, Sam", "示例醫師48 脊醫", "示例醫師49 脊醫", "Poe, Kim",
		"示例醫師50 脊醫", "示例醫師51 脊醫", "示例醫師52 脊醫", "示例醫師53 脊醫", "Moe, Lee", "示例醫師54 脊醫",
		"示例醫師55 脊醫", "示例醫師56 脊醫", "示例醫師57 脊醫", "示例醫師58 脊醫", "示例醫師59 脊醫", "示例醫師60 脊醫", "示例醫師61 脊醫",
		"示例醫師62 脊醫", "示例醫師63 脊醫", "示例醫師64 脊醫", "示例醫師65 脊醫" };

	/**
	 * The name, phone and address arrays are separate; if they are read by a shared index, an
	 * insert or delete must be made at the same position in all three. Some numbers repeat across
	 * entries and one uses a space instead of a hyphen, so matching on these strings can hit
	 * several entries.
	 */
	public static String[] phone = { "0000-0001", "0000-0002", "0000-0003", "0000-0004",
		"0000 0003", "0000-0005", "0000-0005", "0000-0005", "0000-0006", "0000-0007", "0000-0008",
		"0000-0006", "0000-0009", "0000-0010", "0000-0011", "0000-0010", "0000-0010", "0000-0012",
		"0000-0013", "0000-0014", "0000-0013", "0000-0012", "0000-0015", "0000-0015", "0000-0015",
		"0000-0015", "0000-0016", "0000-0017", "0000-0018", "0000-0019", "0000-0020",
		"0000-0018", "0000-0004", "0000-0020", "0000-0021", "0000-0022", "0000-0023", "0000-0024",
		"0000-0024", "0000-0024", "0000-0024", "0000-0024", "0000-0025", "0000-0026", "0000-0027",
		"0000-0028", "0000-0029", "0000-0030", "0000-0031", "0000-0032", "0000-0029", "0000-0033",
		"0000-0034", "0000-0031", "0000-0035", "0000-0036", "0000-0037", "0000-0029", "0000-0033",
		"0000-0038", "0000-0039", "0000-0040", "0000-0041", "0000-0042", "0000-0043", "0000-0044",
		"0000-0045", "0000-0020", "0000-0043", "0000-0042", "0000-0043", "0000-0046", "0000-0047", "0000-0048" };

	/**
	 * Entries mix Chinese and English, some have leading, trailing or inner spaces, and some give
	 * only a district, so a substring search over them depends on that exact spacing.
	 */
	public static String[] address = {
		"新界上水示例路1號",
		" 新界粉嶺示例街2號",
		"大圍示例路3號",
		"大圍示例街4號",
		"大圍示例路3號",
		"元朗示例路5號",
		"元朗示例路5號",
		"元朗",
		"荃灣示例道6號",
		"新界荃灣示例道7號",
		"荃灣示例中心8號",
		"荃灣示例道6號",
		"荃灣",
		"荃灣示例道9號",
		"新界荃灣示例街 10 號",
		"荃灣",
		"荃灣示例道9號",
		"觀塘示例街11號",
		"觀塘示例道12號",
		"九龍觀塘示例街13號",
		"尖沙咀示例道14號",
		"觀塘示例街11號",
		"旺角示例街15號",
		"旺角示例街15號",
		"旺角示例街15號",
		"旺角示例街15號",
		"旺角示例街16號",
		"旺角示例道17號",
		"旺角示例街18號",
		"旺角示例道19號",
		"香港銅鑼灣示例街20號",
		"旺角示例街18號",
		"九龍油麻地示例道21號",
		"佐敦示例道 22 號",
		"九龍佐敦示例街23號",
		"九龍佐敦示例道24號",
		"九龍佐敦示例道25號",
		"九龍尖沙咀示例道14號",
		"九龍尖沙咀示例道14號",
		"九龍尖沙咀示例道14號",
		"九龍尖沙咀示例道14號",
		"九龍尖沙咀示例道14號",
		"香港西環示例道27號", "香港",
		"香港中環 示例大道28號",
		"香港中環示例大道29號",
		"香港中環示例街30號",
		"中環示例道31號",
		"中環示例道32號 ",
		"中環示例大道33號",
		"香港中環示例街30號",
		"中環示例大道34號",
		"香港中環示例道35號",
		"中環示例道32號 ",
		"中環示例大道34號",
		"香港中環示例道36號",
		"Suite 1, 1 Sample Road, Central Hong Kong",
		"香港中環示例街30號",
		"中環示例大道34號",
		"灣仔示例道37號",
		"灣仔示例街38號",
		"灣仔示例道39號",
		"灣仔示例道40號",
		"銅鑼灣示例道41號",
		"香港銅鑼灣示例街42號",
		"香港銅鑼灣示例街43號",
		"香港銅鑼灣示例街44號",
		"銅鑼灣示例街20號",
		"香港銅鑼灣示例街42號",
		"銅鑼灣示例道41號",
		"香港銅鑼灣示例街42號",
		"香港炮台山示例道45號",
		"中環示例道32號",
		"示例道46號" };
}
