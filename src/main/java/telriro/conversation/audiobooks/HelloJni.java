/*
 * Shows the about layout, then uses MCrypt to decrypt a fixed hex string into the text of a new
 * TextView. It also uses MCrypt to encrypt "1" and writes that result to standard output and to
 * the debug log under the tag "test". The class declares two native String methods, resolved from
 * the hello-jni library that its static block loads.
 */
package telriro.conversation.audiobooks;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import telriro.conversation.R;

public class HelloJni extends Activity
{

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        setContentView(R.layout.about);
        TextView view = (TextView)findViewById(R.id.text_about);
        TextView  tv=new TextView(this);
        String encrypted="fd0734499e40eb593ebe22fc2c99c15090ffb427450f08284cd8ffd25dadeb30f46edfe907331fa88f2010b355084b15e467d9c32b6693c34c401622b06bd7db27edc08e9e93b530e75173510dba56609c7d2380ac6ab85ba0d2309d1e967d09c3d6b73482655f36d18c8d79741782db1d239eacac7239c160f555cb97787169db0af47cf9c31ede497fc137809de766a09ad68d911f43c097fd7a104134825fedd62de50e152029cd5a35528f83ab7fa14757a8a3f86dfd33db3128ecc5ae1f";
        String decrypted="";
        MCrypt mcrypt = new MCrypt();
		try {
			// If decrypt throws, the trace is printed and decrypted keeps its initial value, which
			// is what setText receives.
			decrypted = new String( mcrypt.decrypt(encrypted));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
        tv.setText(decrypted);
      
		try {String mahoa=new String( mcrypt.encrypt("1"));
        System.out.print(mahoa);       
  	           
  	            Log.d("test", mahoa);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /* Native methods looked up in the loaded native libraries. */
    public native String  stringFromJNI();


    public native String  unimplementedStringFromJNI();

    /* Loads the 'hello-jni' native library when the class is initialized. */
    static {
        System.loadLibrary("hello-jni");
    }
 
}
