/*
 * Creates a service with full control over its settings, locally or on remote cluster nodes, and
 * deletes it again on deinstall. Each action reads its parameters by name from the inputs vector
 * through retItem, fills in defaults for anything absent, posts a progress message when a listener
 * is supplied, and then calls OiixServiceOps. Creation is tried up to retryCount times with
 * waitTime milliseconds between tries, while deletion is tried once. Native failures become
 * OiilActionException or OiilDeinstallException, with text from OiActionNtServicesRes under a key
 * built from the failure. The save, undo and commit hooks are empty.
 */
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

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
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgPlatformNotSupportedException;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixProgressListener;
import oracle.sysman.oii.oiix.OiixServiceOps;

/**
 * The action class implements OiilAction and defines the implementation for
 * installAction and deinstallAction methods of the object.
 * oracle.sysman.oii.oiil.OiilAction
 *
 * @depend - - - OiilAction
 */

public class ssCreateServiceAdvancednt implements OiilAction,
                                                  OiilActionCloneCapable,
						  OiilActionClusterOps
{
  public String getDescription(Vector inputs)
    {
     return("Action to create nt services"); 
    }

  /**
   * Cloning performs a full install with the same inputs, so the defaults, retries and error
   * mapping of installAction all apply.
   */
  public void cloneAction(Vector inputs, Vector outLogObjects) throws OiilActionException
    {
      installAction(inputs, outLogObjects);
    }     

   /**
    * Returns as soon as one create call succeeds. If every try reports the platform unsupported,
    * or retryCount is zero or less, the loop ends and the method returns normally without a
    * service being created.
    */
   public void installAction( Vector inputs, 
                              Vector outLogObjects ) throws OiilActionException
    {
      String sExeName   = (String)retItem( inputs, "execName" );
      String sServiceName = (String)retItem( inputs, "serviceName" );
      String sDisplayName = (String)retItem( inputs, "displayName" );
      int nRetryCount;
      int nWaitTime;
      // A value of the wrong type makes a cast throw, and then both settings fall back together: a
      // retryCount given as a String alongside a valid waitTime of 500 still yields 3 tries and
      // 1000 ms.
      try{
          Integer retryCount = (Integer)retItem(inputs, "retryCount");
          Integer waitTime = (Integer)retItem(inputs, "waitTime");
          nRetryCount = (retryCount==null) ? 3 : retryCount.intValue();
          nWaitTime = (waitTime==null) ? 1000 : waitTime.intValue();
      }
      catch(Exception ex)
      {
          nRetryCount = 3;
          nWaitTime = 1000;
      }
          
      // Without a display name, the service is shown under its service name.
      if(sDisplayName == null)
         sDisplayName = sServiceName;

      Integer access = (Integer)retItem( inputs, "access" );
      Integer serviceType = (Integer)retItem( inputs, "serviceType" );
      Integer startType = (Integer)retItem( inputs, "serviceStartType" );
      Integer errorControl = (Integer)retItem( inputs, "errorControl" );
      String deps = (String)retItem( inputs, "dependencyNames" );
      String startname = (String)retItem( inputs, "startName" );
      String pwd = (String)retItem( inputs, "password" );
      // Absent numeric settings are passed to the native call as 0 rather than left out.
      int nAccess = (access == null) ? 0 : access.intValue();
      int nServiceType = (serviceType == null) ? 0 : serviceType.intValue();
      int nStartType = (startType == null) ? 0 : startType.intValue();
      int nErrorControl = (errorControl == null) ? 0 : errorControl.intValue();

      OiixProgressListener oListnr = (OiixProgressListener)retItem(inputs, "ProgressListener");
      // The status text is the S_CREATESERVICE_PROG_MSG resource, with the service name as its
      // first format argument. When there is no listener, no message is built.
      if(oListnr != null)
      {
        Object[] values = { sServiceName };
        String sProgMsg = MessageFormat.format(OiActionNtServicesRes.getString("S_CREATESERVICE_PROG_MSG"), values);
        oListnr.setStatus(sProgMsg);
      }

      // Tries are numbered from 1, so the last one is i == nRetryCount. With the defaults, a
      // create that keeps failing natively runs try 1, waits 1000 ms, runs try 2, waits again, and
      // throws on try 3, about 2 seconds of waiting in all.
      for(int i=1; i <= nRetryCount; i++)
       {
          try
           {
             OiixServiceOps.ntCreateServiceAdvanced( sExeName      ,
                                                     sServiceName  ,
                                                     nAccess       ,
                                                     nServiceType  ,
                                                     nStartType    ,
                                                     nErrorControl ,
                                                     deps          ,
                                                     startname     ,
                                                     pwd           ,
                                                     sDisplayName);
             return;
           }
          catch( OiipgPlatformNotSupportedException oe )
           {
             // wait and try again
           }
          catch(OiilNativeException ne)
           {
             // Native failures before the last try are dropped so the loop can wait and retry.
             // Only the last one is reported.
             if(i == nRetryCount)
             {
               // If getExceptionString returns X, the text is looked up as CreateXException_desc
               // (first as CreateXException_desc_runtime), formatted with the service name, and
               // the exception id is CreateXException. A missing key leaves the key itself as the
               // message.
               String prefix = "Create" + ne.getExceptionString();
               String message = OiActionNtServicesRes.getString(prefix + "Exception_desc");
               Object[] args = { sServiceName };
               message = MessageFormat.format( message, args );
               throw new OiilActionException( prefix + "Exception", message );
             }
           }
          // The sleep follows every failed try, including a last one that reported the platform
          // unsupported. An interrupt is only logged at FINER, and the next try goes ahead.
          try
           {
             Thread.sleep(nWaitTime);
           }
          catch (InterruptedException ie)  { OiiolTextLogger.appendException(ie, Level.FINER); }
       }
    }
    
    /**
     * Uses the same parameters, defaults and retry rules as installAction, but the create call
     * also receives the node string, so the service is made on the remote nodes. Nothing happens
     * when remoteNodes is missing or empty.
     */
    public void clusterInstallAction( Vector inputs, Vector inLogObjects ) throws OiilActionException
     {
        String[] selectedNodes = (String[]) retItem( inputs, "remoteNodes" );
        if((selectedNodes==null) || (selectedNodes.length<=0)) return;
        // The node names are joined with | and a trailing | is always added. That string is both
        // shown in the progress text and passed to the create call.
        String sSelectedNodes = OiixFunctionOps.implodeList(selectedNodes, "|");
        sSelectedNodes = sSelectedNodes.concat("|");
        
        String sExeName = (String)retItem( inputs, "execName" );
        String sServiceName = (String)retItem( inputs, "serviceName" );
        String sDisplayName = (String)retItem( inputs, "displayName" );
        int nRetryCount;
        int nWaitTime;
        try{
            Integer retryCount = (Integer)retItem(inputs, "retryCount");
            Integer waitTime = (Integer)retItem(inputs, "waitTime");
            nRetryCount = (retryCount==null) ? 3 : retryCount.intValue();
            nWaitTime = (waitTime==null) ? 1000 : waitTime.intValue();
        }
        catch(Exception ex)
        {
            nRetryCount = 3;
            nWaitTime = 1000;
        }

        if(sDisplayName == null)
           sDisplayName = sServiceName;

        Integer access = (Integer)retItem( inputs, "access" );
        Integer serviceType = (Integer)retItem( inputs, "serviceType" );
        Integer startType = (Integer)retItem( inputs, "serviceStartType" );
        Integer errorControl = (Integer)retItem( inputs, "errorControl" );
        String deps = (String)retItem( inputs, "dependencyNames" );
        String startname = (String)retItem( inputs, "startName" );
        String pwd = (String)retItem( inputs, "password" );
        int nAccess = (access == null) ? 0 : access.intValue();
        int nServiceType = (serviceType == null) ? 0 : serviceType.intValue();
        int nStartType = (startType == null) ? 0 : startType.intValue();
        int nErrorControl = (errorControl == null) ? 0 : errorControl.intValue();

        // Here the listener is read as OiifrProgressActionListener. The message, with service name
        // and node string as its two arguments, is formatted even when no listener is given.
        OiifrProgressActionListener oListnr =(OiifrProgressActionListener)retItem( inputs, "ProgressListener" );
        Object[] obj ={sServiceName, sSelectedNodes};
        String sProgMsg = MessageFormat.format(OiActionNtServicesRes.getString("S_CLUSTER_CREATE_SERVICE"), obj);
        
        if(oListnr != null)
           oListnr.setStatus(sProgMsg);

        for(int i=1; i <= nRetryCount; i++)
         {
            try
             {
              // This overload takes the node string as its extra last argument.
              OiixServiceOps.ntCreateServiceAdvanced( sExeName      ,
                                                     sServiceName  ,
                                                     nAccess       ,
                                                     nServiceType  ,
                                                     nStartType    ,
                                                     nErrorControl ,
                                                     deps          ,
                                                     startname     ,
                                                     pwd           ,
                                                     sDisplayName  ,
                                                     sSelectedNodes);
              return;
             }
             catch( OiipgPlatformNotSupportedException oe )
             {
                // wait and try again
             }
            catch(OiilNativeException ne)
             {
               if(i == nRetryCount)
               {
                 String prefix = "Create" + ne.getExceptionString();
                 String message = OiActionNtServicesRes.getString(prefix + "Exception_desc");
                 Object[] args = { sServiceName };
                 message = MessageFormat.format( message, args );
                 throw new OiilActionException( prefix + "Exception", message );
               }
             }
            try
             {
               Thread.sleep(nWaitTime);
             }
            catch (InterruptedException ie)  { OiiolTextLogger.appendException(ie, Level.FINER); }
         }
     }
     
     /**
      * Deletes the service on the remote nodes in one call, without retries. An unsupported
      * platform is ignored, and a native failure is raised as OiilDeinstallException.
      */
     public void clusterDeinstallAction( Vector inputs, Vector inLogObjects) throws OiilDeinstallException
      {
        String[] selectedNodes = (String[]) retItem( inputs, "remoteNodes" );
        if((selectedNodes==null) || (selectedNodes.length<=0)) return;
        String sSelectedNodes = OiixFunctionOps.implodeList(selectedNodes, "|");
        sSelectedNodes = sSelectedNodes.concat("|");
        String sServiceName = (String)retItem( inputs, "serviceName" );
        
        try
        {          
          OiifrProgressActionListener oListnr =(OiifrProgressActionListener)retItem( inputs, "ProgressListener" );
          Object[] obj ={sServiceName, sSelectedNodes};
          String sProgMsg = MessageFormat.format(OiActionNtServicesRes.getString("S_CLUSTER_DELETE_SERVICE"), obj);
        
          if(oListnr != null)
            oListnr.setStatus(sProgMsg);
          OiixServiceOps.ntDeleteService(sServiceName,sSelectedNodes);
	}
	catch( OiipgPlatformNotSupportedException oe )
	{
	  // dont do anything if platform not supported
	}
        catch(OiilNativeException ne)
        {
          // Uses the same key scheme as creation, with Delete in front: for X, the text key is
          // DeleteXException_desc.
          String prefix = "Delete" + ne.getExceptionString();
          String message = OiActionNtServicesRes.getString(prefix + "Exception_desc");
          Object[] args = { sServiceName };
          message = MessageFormat.format( message, args );
          throw new OiilDeinstallException( prefix + "Exception", message );
        }
    }
  

   /**
    * Removes the service locally with a single call, with the same error handling as
    * clusterDeinstallAction.
    */
   public void deinstallAction( Vector inputs, Vector inLogObjects) throws OiilDeinstallException
   {
      String sServiceName = (String)retItem( inputs, "serviceName" );

      try{
           OiixServiceOps.ntDeleteService(sServiceName);
         }
       catch( OiipgPlatformNotSupportedException oe )
         {
           // dont do anything if platform not supported
         }
       catch(OiilNativeException ne)
         {
           String prefix = "Delete" + ne.getExceptionString();
           String message = OiActionNtServicesRes.getString(prefix + "Exception_desc");
           Object[] args = { sServiceName };
           message = MessageFormat.format( message, args );
           throw new OiilDeinstallException( prefix + "Exception", message );
         }
   }

   /**
    * No action in this class writes to the log or backup vectors, so the save, undo and commit
    * hooks have nothing to act on and do nothing.
    */
   public void saveAndInstallAction( Vector inputs, 
                                     Vector outLogObjects, Vector outBackupObjects ) throws OiilActionException
    {
    }

   public void saveAndDeinstallAction( Vector inputs, 
                                       Vector inLogObjects, Vector outLogObjects, 
                                       Vector outBackupObjects) throws OiilDeinstallException
    {
    }
    
   public void undoInstallAction( Vector inputs, 
                                  Vector inLogObjects, 
                                  Vector inBackupObjects ) throws OiilUndoException
    {
    }

   public void undoDeinstallAction( Vector inputs, 
                                    Vector inLogObjects, Vector inBackupObjects, 
                                    Vector outLogObjects ) throws OiilUndoException
    {
    }

   public void commitInstallAction( Vector inputs, 
                                    Vector inLogObjects, Vector inBackupObjects, 
                                    Vector outLogObjects ) throws OiilCommitException
    {
    }
  
   public void commitDeinstallAction( Vector inputs, Vector inLogObjects, Vector inBackupObjects ) throws OiilCommitException
    {
    }

    /**
     * All parameter lookups go through here, by name, to OiilLibraryHelper.retItem. Callers treat
     * a null result as an absent parameter.
     */
    private Object retItem( Vector inputs, String param )
    {
      return OiilLibraryHelper.retItem(inputs,param);
    }  
}
