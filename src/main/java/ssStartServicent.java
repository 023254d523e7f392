import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener;
import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionClusterOps;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilLibraryHelper;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiip.oiipg.OiipgPlatformNotSupportedException;
import oracle.sysman.oii.oiip.oiipg.OiipgRemoteOpsException;
import oracle.sysman.oii.oiip.osd.win32.OiipwClusterWindowsOps;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixProgressListener;
import oracle.sysman.oii.oiix.OiixServiceOps;

/**
 * Installer action that starts a Windows service on install and stops it on deinstall, so
 * deinstall reverses install. The cluster methods do the same on remote nodes. The save, undo and
 * commit phases do nothing.
 */
public class ssStartServicent implements
                                   OiilAction, OiilActionCloneCapable, OiilActionClusterOps {
        /** Constructor
         */
        public ssStartServicent() {
        }


        //-----------------------------------------------------
        // The following methods are overrides for OiilAction
        //-----------------------------------------------------

        /** get the description of the action.
        *
        * @param    inputs    (key, value) pairs of the objects to pass
        */
        public String getDescription(Vector inputs) {
                // Fixed text; the inputs are not consulted.
                return "Action to start nt services";
        }

        /** action to be performed during preClone stage
        *
        * @param    inputs    (key, value) pairs of the objects to pass
        * @param    outLogObjects (key, value) pairs of the objects to be logged
        */
        public void cloneAction(Vector inputs,
                                Vector outLogObjects) throws OiilActionException {
                // Cloning runs exactly the install step, so a clone also starts the service.
                installAction(inputs, outLogObjects);
        }
        /** Install action.
         *
         * @param inputs  (key, value) pairs of the objects to retrieve
         * @param outLogObjects (key, value) pairs to return
         */
        public void installAction(Vector inputs,
                                  Vector outLogObjects) throws OiilActionException {
                String sServiceName = (String)retItem(inputs, "serviceName");
                OiixProgressListener oListnr =
                        (OiixProgressListener)retItem(inputs,
                                                      "ProgressListener");
                // The progress listener is optional. Status text is formatted and shown only when
                // one is supplied.
                if (null != oListnr) {
                        Object[] values = { sServiceName };
                        String sProgMsg =
                                MessageFormat.format(OiActionNtServicesRes.getString("S_STARTSERVICE_PROG_MSG"),
                                                     values);
                        oListnr.setStatus(sProgMsg);
                }

                // A platform without service support counts as success. Only native failures stop
                // the install.
                try {
                        // start the nt service.
                        OiixServiceOps.ntStartService(sServiceName);
                } catch (OiipgPlatformNotSupportedException e) {
                        // silently ignore
                } catch (OiilNativeException ne) {
                        // The resource keys are built from the native exception string. For a
                        // string "X", the message key is "StartXException_desc" and the exception
                        // id is "StartXException".
                        String prefix = "Start" + ne.getExceptionString();
                        String message =
                                OiActionNtServicesRes.getString(prefix +
                                                                "Exception_desc");
                        Object[] objs = { sServiceName };
                        // The service name fills placeholder {0} of the looked-up message.
                        message = MessageFormat.format(message, objs);
                        throw new OiilActionException(prefix + "Exception", message);
                }
        }
        /** Perform a clusterized install action. Starts the service on the
         * selected remote nodes.
         * @param inputs   the inputs given to the action
         * @param inLogObjects logging objects
         */
        public void clusterInstallAction(Vector inputs,
                                         Vector inLogObjects) throws OiilActionException {
                // With no "remoteNodes" entry, or an empty array, nothing is done on remote nodes
                // and no progress is reported.
                String[] selectedNodes =
                        (String[])retItem(inputs, "remoteNodes");

                if ((selectedNodes == null) || (selectedNodes.length == 0))
                        return;

                String sServiceName = (String)retItem(inputs, "serviceName");

                OiixProgressListener oListnr =
                        (OiixProgressListener)retItem(inputs,
                                                      "ProgressListener");

                // The joined list is used only in the progress message; the remote call gets the
                // array itself. The extra "|" means the text ends with a separator. If implodeList
                // puts "|" between items, {"n1","n2"} is shown as "n1|n2|".
                String sSelectedNodes =
                        OiixFunctionOps.implodeList(selectedNodes, "|");
                sSelectedNodes = sSelectedNodes.concat("|");

                if (null != oListnr) {

                        // {0} is the service name and {1} the node list.
                        Object[] values = { sServiceName, sSelectedNodes };

                        String sProgMsg =
                            MessageFormat.format(OiActionNtServicesRes.getString("S_CLUSTER_START_SERVICE"),
                                                 values);
                    
                        oListnr.setStatus(sProgMsg);
                }
                // Unlike the local path, there is no platform-not-supported case here. Any remote
                // failure becomes an action exception carrying the remote error message.
                try {
                        // Cluster install operations
                        OiipwClusterWindowsOps.startServiceOnNodes(sServiceName,
                                                                   selectedNodes);
                } catch (OiipgRemoteOpsException oce) {
                        throw new OiilActionException("Cluster Exception",
                                                      oce.getErrorMessage());
                }
        }

        /** Perform a clusterized deinstall action. Stops the service on the
         * selected remote nodes.
         * @param inputs   the inputs given to the action
         * @param inLogObjects logging objects
         */
        public void clusterDeinstallAction(Vector inputs,
                                           Vector inLogObjects) throws OiilDeinstallException {
                // Mirror of clusterInstallAction: stops the service on the same selected nodes. It
                // returns early on a missing or empty node list.
                String[] selectedNodes =
                        (String[])retItem(inputs, "remoteNodes");

                if ((selectedNodes == null) || (selectedNodes.length == 0))
                        return;

                String sServiceName = (String)retItem(inputs, "serviceName");
                String sSelectedNodes =
                        OiixFunctionOps.implodeList(selectedNodes, "|");
                sSelectedNodes = sSelectedNodes.concat("|");
                try {
                        // Here the listener is cast to OiifrProgressActionListener, not
                        // OiixProgressListener as in clusterInstallAction. The object stored under
                        // "ProgressListener" must be of this type, or the cast throws.
                        OiifrProgressActionListener oListnr =
                                (OiifrProgressActionListener)retItem(inputs,
                                                                     "ProgressListener");
                        // The message is formatted even when there is no listener to show it.
                        Object[] obj = { sServiceName, sSelectedNodes };
                        String sProgMsg =
                            MessageFormat.format(OiActionNtServicesRes.getString("S_CLUSTER_STOP_SERVICE"),
                                                 obj);
                        if (oListnr != null) {
                                oListnr.setStatus(sProgMsg);
                        }
                        // A remote stop failure is reported as a deinstall exception, not an
                        // action exception.
                        OiipwClusterWindowsOps.stopServiceOnNodes(sServiceName,
                                                                  selectedNodes);
                } catch (OiipgRemoteOpsException oce) {
                        throw new OiilDeinstallException("Cluster Exception",
                                                         oce.getErrorMessage());
                }
        }

        /** Deinstall action. Stop an NT service
         *
         * @param inputs  (key, value) pairs of the objects to retrieve
         * @param inLogObjects (key, value) pairs to return
         */
        public void deinstallAction(Vector inputs,
                                    Vector inLogObjects) throws OiilDeinstallException {
                // Stops the service, undoing installAction. There is no progress message here,
                // unlike installAction.
                String sServiceName = (String)retItem(inputs, "serviceName");
                try {
                        // stop the nt service.
                        OiixServiceOps.ntStopService(sServiceName);
                } catch (OiipgPlatformNotSupportedException e) {
                        // silently ignore
                } catch (OiilNativeException ne) {
                        // The "Stop" prefix gives keys such as "StopXException_desc", kept
                        // separate from the "Start" keys used by installAction.
                        String prefix = "Stop" + ne.getExceptionString();
                        String message =
                                OiActionNtServicesRes.getString(prefix +
                                                                "Exception_desc");
                        Object[] objs = { sServiceName };
                        message = MessageFormat.format(message, objs);
                        throw new OiilDeinstallException(prefix + "Exception",
                                                         message);
                }
        }

        /** action to be performed during saveAndInstall phase
         *
         * @param    inputs    (key, value) pairs of the objects to pass
         * @param    outLogObjects (key, value) pairs of the objects to be logged
         * @param    outBackupObjects (key, value) pairs of the objects to be backed up
         */
        public void saveAndInstallAction(Vector inputs, Vector outLogObjects,
                                         Vector outBackupObjects) throws OiilActionException {
                /// not implemented

        }

        /** action to be performed during saveAndDeinstall phase
         *
         * @param    inputs    (key, value) pairs of the objects to pass
         * @param    inLogObjects (key, value) pairs of the objects passed to logging
         * @param    outLogObjects (key, value) pairs of the objects to be logged during the actual action
         * @param    outBackupObjects (key, value) pairs of the objects to be backed up during the actual action
         */
        public void saveAndDeinstallAction(Vector inputs,
                                           Vector inLogObjects, Vector outLogObjects,
                                           Vector outBackupObjects) throws OiilDeinstallException {
                /// not implemented
        }

        /** Reverses installAction.
        *
        * @param    inputs    (key, value) pairs of the objects to pass
        * @param    inLogObjects (key, value) pairs of the objects passed to logging
        * @param    inBackupObjects (key, value) pairs of the objects backed up during install
        */
        public void undoInstallAction(Vector inputs, Vector inLogObjects,
                                      Vector inBackupObjects) throws OiilUndoException {
                /// not implemented
        }

        /** Reverses deinstallAction.
        *
        * @param    inputs    (key, value) pairs of the objects to pass
        * @param    inLogObjects (key, value) pairs of the objects passed to logging
        * @param    inBackupObjects (key, value) pairs of the objects backed up during install
        * @param    outLogObjects (key, value) pairs of the objects to be logged
        */
        public void undoDeinstallAction(Vector inputs, Vector inLogObjects,
                                        Vector inBackupObjects,
                                        Vector outLogObjects) throws OiilUndoException {
                /// not implemented
        }

        /**     Commit installAction.
         *
         *
         * @param    inputs    (key, value) pairs of the objects to pass
         * @param    inLogObjects (key, value) pairs of the objects passed to logging
         * @param    inBackupObjects (key, value) pairs of the objects backed up during install
         * @param    outLogObjects (key, value) pairs of the objects to be logged
         */
        public void commitInstallAction(Vector inputs, Vector inLogObjects,
                                        Vector inBackupObjects,
                                        Vector outLogObjects) throws OiilCommitException {
                //not implemented
        }

        /** Commit deinstallAction.
         *
         *
         * @param    inputs    (key, value) pairs of the objects to pass
         * @param    inLogObjects (key, value) pairs of the objects passed to logging
         * @param    inBackupObjects (key, value) pairs of the objects backed up during install
         */
        public void commitDeinstallAction(Vector inputs,
                                          Vector inLogObjects, Vector inBackupObjects) throws OiilCommitException {
                //not implemented
        }

        //-----------------------------------
        // the following are helper methods
        //-----------------------------------

        /** retrieve a particular item
        * @param inputs    a set of key value pairs
        * @param param     the parameter to retrieve
        * @return          the parameter retrieved
        */
        private Object retItem(Vector inputs, String param) {
                // Looks up the value stored under the given key in the installer's input vector.
                return OiilLibraryHelper.retItem(inputs, param);
        }

}
