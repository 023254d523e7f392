/*
 * Stand-in for the native service library of ssOiServicesClassnt17013 (win64ServicesActions17013.dll,
 * ntServicesActions17013.dll). Each native method hands its call to the OiixServiceOps stand-in, so
 * that both paths share one service table; an OiilNativeException thrown there reaches the caller.
 */
#include <jni.h>

#define SERVICE_OPS "oracle/sysman/oii/oiix/OiixServiceOps"
#define CREATE_SIG "(Ljava/lang/String;Ljava/lang/String;IIIILjava/lang/String;Ljava/lang/String;" \
                   "Ljava/lang/String;Ljava/lang/String;)V"

static void createService(JNIEnv *env, jstring exe, jstring name, jint access, jint type, jint start,
                          jint error, jstring deps, jstring startName, jstring pwd, jstring display)
{
    jclass ops = (*env)->FindClass(env, SERVICE_OPS);
    jmethodID m = ops ? (*env)->GetStaticMethodID(env, ops, "ntCreateServiceAdvanced", CREATE_SIG) : NULL;
    if (m)
        (*env)->CallStaticVoidMethod(env, ops, m, exe, name, access, type, start, error,
                                     deps, startName, pwd, display);
}

/* Calls OiixServiceOps.<method>(name) */
static void byName(JNIEnv *env, const char *method, jstring name)
{
    jclass ops = (*env)->FindClass(env, SERVICE_OPS);
    jmethodID m = ops ? (*env)->GetStaticMethodID(env, ops, method, "(Ljava/lang/String;)V") : NULL;
    if (m)
        (*env)->CallStaticVoidMethod(env, ops, m, name);
}

JNIEXPORT void JNICALL Java_ssOiServicesClassnt17013_ntCreateService(JNIEnv *env, jobject self, jstring exe,
                                                                    jstring name, jstring display)
{
    jstring empty = (*env)->NewStringUTF(env, "");
    createService(env, exe, name, 0, 0, 0, 0, empty, empty, empty, display);
}

JNIEXPORT void JNICALL Java_ssOiServicesClassnt17013_ntCreateServiceAdvanced(
    JNIEnv *env, jobject self, jstring exe, jstring name, jint access, jint type, jint start, jint error,
    jstring deps, jstring startName, jstring pwd, jstring group, jstring display)
{
    createService(env, exe, name, access, type, start, error, deps, startName, pwd, display);
}

JNIEXPORT void JNICALL Java_ssOiServicesClassnt17013_ntDeleteService(JNIEnv *env, jobject self, jstring name,
                                                                    jstring display)
{
    byName(env, "ntDeleteService", name);
}

JNIEXPORT void JNICALL Java_ssOiServicesClassnt17013_ntStartService(JNIEnv *env, jobject self, jstring name,
                                                                   jstring display)
{
    byName(env, "ntStartService", name);
}

JNIEXPORT void JNICALL Java_ssOiServicesClassnt17013_ntStopService(JNIEnv *env, jobject self, jstring name,
                                                                  jstring display)
{
    byName(env, "ntStopService", name);
}
