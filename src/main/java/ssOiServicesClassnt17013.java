/*
 * Declares native entry points that create, delete, start and stop services, each paired with a
 * Java overload that fills the display name or group argument with an empty string before
 * delegating. The static initializer runs once, when the class is initialized, and loads the
 * native library before any of these methods can be called. Every native call may throw
 * OiilNativeException.
 */
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiix.OiixPlatform;

public class ssOiServicesClassnt17013 
{

        public native void ntCreateService(String sExeName, String sServiceName,
                                        String sDisplayName)
                throws OiilNativeException;
        public void ntCreateService(String sExeName, String sServiceName)
                throws OiilNativeException {
                // An empty display name is passed to the native three-argument method.
                ntCreateService(sExeName, sServiceName, "");
        }
        public native void ntCreateServiceAdvanced(String sExeName,
                                                   String sServiceName,
                                                   int access,
                                                   int serviceType,int startType,
                                                   int errorControl,
                                                   String deps,
                                                   String startname,
                                                   String pwd,
                                                   String sGroup,
                                                   String sDisplayName)
                throws OiilNativeException;
                
        public void ntCreateServiceAdvanced(String sExeName,
                                            String sServiceName,
                                            int access, int serviceType,
                                            int startType, int errorControl,
                                            String deps,
                                            String startname, String pwd,
                                            String sDisplayName)
                throws OiilNativeException {
                // The empty string lands in the sGroup slot and sDisplayName is passed last, so
                // the order differs from this overload's own parameter list.
                ntCreateServiceAdvanced(sExeName, sServiceName, access, serviceType,
                                        startType, errorControl, deps, startname, pwd,
                                        "", sDisplayName);
        }
        public native void ntDeleteService(String sServiceName,
                                           String sDisplayName)
                throws OiilNativeException;

        public void ntDeleteService(String sServiceName)
                throws OiilNativeException {
                ntDeleteService(sServiceName, "");
        }
        public native void ntStartService(String sServiceName,
                                          String sDisplayName)
                throws OiilNativeException;

        public void ntStartService(String sServiceName)
                throws OiilNativeException {
                ntStartService(sServiceName, "");
        }
        public native void ntStopService(String sServiceName,
                                         String sDisplayName)
                throws OiilNativeException;

        public void ntStopService(String sServiceName)
                throws OiilNativeException {
                ntStopService(sServiceName, "");
        }

        static {
                // Pick the native library for the current platform; 64-bit Windows uses its own DLL
                String sDllName = "ntServicesActions17013.dll";
                // Only these two values of getCurrentPlatform switch to the alternate library;
                // every other platform keeps the default name.
                if (OiixPlatform.getCurrentPlatform() == 208
                    || OiixPlatform.getCurrentPlatform() ==
                    233) {
                        sDllName = "win64ServicesActions17013.dll";
                }
                // The property value is joined directly to the file name with no separator, so it
                // must end with one; if the property is unset, the path starts with "null" and
                // System.load rejects it.
                String toLoad =
                        System.getProperty("oracle.installer.NatLibDir") + sDllName;
                // If loading throws, class initialization fails and later uses of this class fail
                // with NoClassDefFoundError.
                System.load(toLoad);
        }

    
    public ssOiServicesClassnt17013()
    {
    	
    }

}
