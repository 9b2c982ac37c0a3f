package telriro.conversation.audiobooks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app once it has been used long enough. The first launch's date, the
 * launch count and the user's "No thanks" are kept in SharedPreferences.
 */
public class RateThisApp {

	private static final String PREF_NAME = "RateThisApp";
	private static final String KEY_INSTALL_DATE = "rta_install_date";
	private static final String KEY_LAUNCH_TIMES = "rta_launch_times";
	private static final String KEY_OPT_OUT = "rta_opt_out";

	private static Config sConfig = new Config(7, 10);

	/**
	 * The dialog is due once the first launch is at least installDays old and the app has been
	 * launched at least launchTimes times.
	 */
	public static class Config {
		private int installDays;
		private int launchTimes;

		public Config(int installDays, int launchTimes) {
			this.installDays = installDays;
			this.launchTimes = launchTimes;
		}
	}

	public static void init(Config config) {
		sConfig = config;
	}

	/**
	 * Counts one launch, and keeps the date of the first one.
	 */
	public static void onStart(Context context) {
		SharedPreferences pref = getPreferences(context);
		SharedPreferences.Editor editor = pref.edit();
		if (pref.getLong(KEY_INSTALL_DATE, 0) == 0) {
			editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
		}
		editor.putInt(KEY_LAUNCH_TIMES, pref.getInt(KEY_LAUNCH_TIMES, 0) + 1);
		editor.commit();
	}

	/**
	 * Shows the dialog when both criteria are met and the user has not opted out.
	 */
	public static boolean showRateDialogIfNeeded(Context context) {
		SharedPreferences pref = getPreferences(context);
		long days = (System.currentTimeMillis() - pref.getLong(KEY_INSTALL_DATE, 0)) / (24L * 60 * 60 * 1000);
		if (pref.getBoolean(KEY_OPT_OUT, false)
				|| pref.getInt(KEY_LAUNCH_TIMES, 0) < sConfig.launchTimes
				|| days < sConfig.installDays) {
			return false;
		}
		showRateDialog(context);
		return true;
	}

	public static void showRateDialog(final Context context) {
		new AlertDialog.Builder(context)
		.setTitle("Rate this app")
		.setMessage("If you enjoy this app, would you take a moment to rate it?")
		.setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
						"https://play.google.com/store/apps/details?id=" + context.getPackageName())));
				// Rated: it is not asked again.
				getPreferences(context).edit().putBoolean(KEY_OPT_OUT, true).commit();
			}
		})
		.setNeutralButton("Later", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Both criteria start again from now.
				getPreferences(context).edit().putLong(KEY_INSTALL_DATE, System.currentTimeMillis())
						.putInt(KEY_LAUNCH_TIMES, 0).commit();
			}
		})
		.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				getPreferences(context).edit().putBoolean(KEY_OPT_OUT, true).commit();
			}
		})
		.show();
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}
}
