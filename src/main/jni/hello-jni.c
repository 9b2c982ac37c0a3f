#include <jni.h>

/* HelloJni.stringFromJNI(): a greeting made by native code. */
JNIEXPORT jstring JNICALL
Java_telriro_conversation_audiobooks_HelloJni_stringFromJNI(JNIEnv *env, jobject thiz)
{
    return (*env)->NewStringUTF(env, "Hello from JNI !");
}
