/*
 * Stand-in for the app's native library sft (see README). Data.baseApi() returns the backend
 * address from the SFT_BASE_URL setting, or null where it is not set.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL Java_com_dorsarix_napp_screen_mirroring_SFT_Data_baseApi(JNIEnv *env, jclass cls) {
    const char *url = getenv("SFT_BASE_URL");
    return url ? (*env)->NewStringUTF(env, url) : NULL;
}
