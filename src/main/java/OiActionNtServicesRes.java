/*
 * Looks up localized text in the libRes resource bundle, which is loaded once when the class
 * initializes and is also returned by getBundle. A missing entry does not throw from getString;
 * the key itself comes back instead.
 */
import java.util.MissingResourceException;
import java.util.ResourceBundle;

  public class OiActionNtServicesRes
  {
    static ResourceBundle rb = ResourceBundle.getBundle("libRes");

    public static String getString( String key )
      {
        String retString = "" ;
        try {
              // Keys ending in _desc prefer a variant with _runtime appended, so X_desc tries
              // X_desc_runtime first and then X_desc.
              if( ( key.endsWith( "_desc" ) ) )
              {
                try
                 {
                   retString = rb.getString( key + "_runtime" ) ;
                 }
                catch( MissingResourceException e )
                 {
                   retString = rb.getString( key ) ;
                 }
              }
              else
              {
                retString = rb.getString( key ) ;
              }
            }
        catch( MissingResourceException e )
          {
            retString = key ;
          }
        return retString ;
      }

    public static ResourceBundle getBundle()
      {
        return rb ;
      }
  }
