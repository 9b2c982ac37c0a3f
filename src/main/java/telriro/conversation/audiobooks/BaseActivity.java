package telriro.conversation.audiobooks;

import android.app.Activity;

/**
 * Common superclass of the app's screens. It adds nothing to Activity.
 */
public class BaseActivity extends Activity {
}
