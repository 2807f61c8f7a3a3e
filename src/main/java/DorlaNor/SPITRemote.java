/*
 * Keeps one shared registry of remote types and remote objects in two static table models and
 * mirrors changes to a server interface as messages. A type must be registered before any object
 * that names its type ID, because object add and parse calls reject objects whose type is not
 * found. Incoming report messages either create and add a new entry or update an existing one in
 * place. A resync works through the confirmed flag: call unconfirmeAll, parse the fresh reports
 * (which set the flag again), then call clearUnconfirmed to drop whatever was not reported. A
 * separate group of methods sends a three-message play sequence (start, object, end) to a single
 * client.
 */
package DorlaNor;

import ObvaLin.SPIT_Action_Interface;

import BelvoVel.SPIT_Object;
import BelvoVel.SPIT_Type;

import DorneTra.SPIT_ClientInterface;
import DorneTra.SPIT_Message;
import DorneTra.SPIT_ObjectDescription;
import DorneTra.SPIT_Object_Interface;
import DorneTra.SPIT_TypeDescription;
import DorneTra.SPIT_Type_Interface;

import SPITServerPackage.SPIT_ServerInterface;

import MiviRia.RemoteSPITObjectTableModel;
import MiviRia.SPIT_TypeModel;

/**
 Die Klasse SPITRemote liefert statische Funktionen und TableModels zur
  Verwaltung der entfernten SPIT_Types und SPIT_Objects sowie zu deren
  Wiedergabe auf einem Client
**/
public class SPITRemote {

  /**
   * While this is null, getSPITClientInterfaceCount returns 0 and sendServerSPIT_Message returns
   * false, so add and remove calls only change the local models.
   */
  public static SPIT_ServerInterface s_SPIT_ServerInterface = null;
  
  /**
   * Every method here reads and writes these two models by row index or by ID. Loops that remove
   * rows run from the last row down so that the shifting rows are not skipped.
   */
  public static SPIT_TypeModel s_SPIT_TypeModel = new SPIT_TypeModel();
  public static RemoteSPITObjectTableModel s_RemoteSPITObjectModel = new RemoteSPITObjectTableModel();
  
  public static RemoteSPITObjectTableModel.RemoteSPITObjectCellRenderer
    s_SPITObjectRemoteCellRenderer = new RemoteSPITObjectTableModel.RemoteSPITObjectCellRenderer( 14 );

  /**
   * Returns false for null or when the model refuses the type. Listeners are notified and the
   * server report is sent only after the model has accepted the type.
   */
  public static boolean addRemoteSPIT_Type( SPIT_Type_Interface p_SPIT_Type_Interface ) {
    if( p_SPIT_Type_Interface == null ) return false;
    boolean Added = s_SPIT_TypeModel.addSPIT_Type( p_SPIT_Type_Interface );
    if( Added ) {
      SPIT_Type.notifyRemoteSPIT_Type_Added( p_SPIT_Type_Interface );
      // With zero connected clients no report is built or sent, so the local add still succeeds
      // without a server message.
      if( getSPITClientInterfaceCount() > 0 ) {
        SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITType( p_SPIT_Type_Interface );
        sendServerSPIT_Message( o_SPIT_Message );
      }
    }
    return Added;
  }
  
  /**
   * Closes the type only when the model actually removed it. A type that was not registered is
   * left open and false is returned.
   */
  public static boolean removeRemoteSPIT_Type( SPIT_Type_Interface p_SPIT_Type_Interface ) {
    if( p_SPIT_Type_Interface == null ) return false;
    boolean Removed = s_SPIT_TypeModel.removeSPIT_Type( p_SPIT_Type_Interface );
    if( Removed ) {
      SPIT_Type.notifyRemoteSPIT_Type_Removed( p_SPIT_Type_Interface );
      // The ID is read before close() so the removal message can still name the type after it has
      // been closed.
      String TypeID = p_SPIT_Type_Interface.getID();
      p_SPIT_Type_Interface.close();
      if( getSPITClientInterfaceCount() > 0 ) {
        SPIT_Message o_SPIT_Message = SPIT_Message.createRemoveSPITType( TypeID );
        sendServerSPIT_Message( o_SPIT_Message );
      }
    }
    return Removed;
  }
  
  /**
   Alle Werte werden auf nicht empfangen gesetzt
  **/
  public static void unconfirmeAll() {
    // Clears the flag on every non-null object row and every type row. This is the first step of a
    // resync, and clearUnconfirmed later removes whatever was not confirmed again.
    int ObjectCount = s_RemoteSPITObjectModel.getRowCount();
    for( int ObjectIndex = 0; ObjectIndex < ObjectCount; ObjectIndex++ ) {
      SPIT_Object_Interface o_SPIT_Object_Interface = s_RemoteSPITObjectModel.getSPIT_Object( ObjectIndex );
      if( o_SPIT_Object_Interface != null ) {
        o_SPIT_Object_Interface.setConfirmed( false );
      }
    }
    int TypeCount = s_SPIT_TypeModel.getRowCount();
    for( int TypeIndex = 0; TypeIndex < TypeCount; TypeIndex++ ) {
      SPIT_Type_Interface o_SPIT_Type_Interface = s_SPIT_TypeModel.getSPIT_Type( TypeIndex );
      if( o_SPIT_Type_Interface != null ) {
        o_SPIT_Type_Interface.setConfirmed( false );
      }
    }
  }
  
  /**
   ab dem Ende wird überprüft ob bei allen Objekten und Typen ein Confirmed gesetzt ist, wenn nicht wird der Eintrag gelöscht
  **/
  public static void clearUnconfirmed() {
    // Walks from the last row down because removeRemoteSPIT_Object shrinks the model. Example:
    // with rows 0..2, removing row 1 while counting up would move old row 2 to index 1 while the
    // loop moves on to index 2, so that row would never be checked.
    int ObjectCount = s_RemoteSPITObjectModel.getRowCount();
    for( int ObjectIndex = ObjectCount - 1; ObjectIndex >= 0; ObjectIndex-- ) {
      SPIT_Object_Interface o_SPIT_Object_Interface = s_RemoteSPITObjectModel.getSPIT_Object( ObjectIndex );
      if( o_SPIT_Object_Interface != null ) {
        if( o_SPIT_Object_Interface.getConfirmed() == false ) {
          removeRemoteSPIT_Object( o_SPIT_Object_Interface );
        }
      }
    }
    // Types are swept after objects, so objects are removed and reported before the types they
    // point to.
    int TypeCount = s_SPIT_TypeModel.getRowCount();
    for( int TypeIndex = TypeCount - 1; TypeIndex >= 0; TypeIndex-- ) {
      SPIT_Type_Interface o_SPIT_Type_Interface = s_SPIT_TypeModel.getSPIT_Type( TypeIndex );
      if( o_SPIT_Type_Interface != null ) {
        if( o_SPIT_Type_Interface.getConfirmed() == false ) {
          removeRemoteSPIT_Type( o_SPIT_Type_Interface );
        }
      }
    }
  }
  
  /**
   * A report with an unknown ID builds a new SPIT_Type and goes through addRemoteSPIT_Type, which
   * notifies listeners and reports to the server. A known ID only refreshes the existing type and
   * confirms it, with no notification or message, and always returns true.
   */
  public static boolean parseRemoteSPIT_Type( SPIT_Message.ReportSPITType p_ReportSPITType ) {
    if( p_ReportSPITType == null ) return false;
    SPIT_Type_Interface o_SPIT_Type_Interface = getRemoteSPIT_Type( p_ReportSPITType.getID() );
    if( o_SPIT_Type_Interface == null ) {
      o_SPIT_Type_Interface = new SPIT_Type( p_ReportSPITType );
      return addRemoteSPIT_Type( o_SPIT_Type_Interface );
    } else {
      o_SPIT_Type_Interface.readReportSPITType( p_ReportSPITType );
      o_SPIT_Type_Interface.setConfirmed( true );
      return true;
    }
  }
    
  public static int getRemoteSPIT_TypeCount() {
    return s_SPIT_TypeModel.getRowCount();
  }
  
  public static SPIT_Type_Interface getRemoteSPIT_Type( String p_ID ) {
    return s_SPIT_TypeModel.getSPIT_Type( p_ID );
  }
  
  public static SPIT_Type_Interface getRemoteSPIT_Type( int p_Index ) {
    // Negative indexes return null without reaching the model. Bounds above the row count are left
    // to the model.
    if( p_Index < 0 ) return null;
    return s_SPIT_TypeModel.getSPIT_Type( p_Index );
  }

  /**
   * Returns false without touching the model when the object is null or its type ID is not
   * registered. This is why types must be added first.
   */
  public static boolean addRemoteSPIT_Object( SPIT_Object_Interface p_SPIT_Object_Interface ) {
    if( p_SPIT_Object_Interface == null ) return false;
    SPIT_Type_Interface o_SPIT_Type_Interface = getRemoteSPIT_Type( p_SPIT_Object_Interface.getSPITTypeID() );
    if( o_SPIT_Type_Interface == null ) return false;
    boolean Added = s_RemoteSPITObjectModel.addSPIT_Object( p_SPIT_Object_Interface );
    if( Added ) {
      // The object is hooked up as a property-change listener on its type, so changes on the type
      // reach the object.
      o_SPIT_Type_Interface.addPropertyChangeListener( p_SPIT_Object_Interface );
      SPIT_Object.notifyRemoteSPIT_Object_Added( p_SPIT_Object_Interface );
      if( getSPITClientInterfaceCount() > 0 ) {
        // newSPITObject sends a report only after the server has sent its project report. The
        // report built on the next line is sent whenever clients are connected, whatever that flag
        // says.
        newSPITObject( p_SPIT_Object_Interface );
        SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITObject( p_SPIT_Object_Interface );
        sendServerSPIT_Message( o_SPIT_Message );
      }
    }
    return Added;
  }

  /**
   * Registers the object and its type listener in the same way as addRemoteSPIT_Object. It sends
   * no notification and no server message, so it is meant for objects being restored rather than
   * newly created.
   */
  public static boolean addRemoteSPIT_Object_ReadExternal( SPIT_Object_Interface p_SPIT_Object_Interface ) {
    if( p_SPIT_Object_Interface == null ) return false;
    SPIT_Type_Interface o_SPIT_Type_Interface = getRemoteSPIT_Type( p_SPIT_Object_Interface.getSPITTypeID() );
    if( o_SPIT_Type_Interface == null ) return false;
    boolean Added = s_RemoteSPITObjectModel.addSPIT_Object( p_SPIT_Object_Interface );
    if( Added ) {
      o_SPIT_Type_Interface.addPropertyChangeListener( p_SPIT_Object_Interface );
    }
    return Added;
  }
  
  public static boolean removeRemoteSPIT_Object( SPIT_Object_Interface p_SPIT_Object_Interface ) {
    if( p_SPIT_Object_Interface == null ) return false;
    // Notification and the removal message happen before close(). The ID is still read from the
    // object before it is closed.
    if( s_RemoteSPITObjectModel.removeSPIT_Object( p_SPIT_Object_Interface ) ) {
      SPIT_Object.notifyRemoteSPIT_Object_Removed( p_SPIT_Object_Interface );
      if( getSPITClientInterfaceCount() > 0 ) {
        SPIT_Message o_SPIT_Message = SPIT_Message.createRemoveSPITObject( p_SPIT_Object_Interface.getID() );
        sendServerSPIT_Message( o_SPIT_Message );
      }
      p_SPIT_Object_Interface.close();
      return true;
    }
    return false;
  } 

  /**
   * A report whose type ID is not registered is dropped with false, so a type report must arrive
   * before the reports of its objects.
   */
  public static boolean parseRemoteSPIT_Object( SPIT_Message.ReportSPITObject p_ReportSPITObject ) {
    if( p_ReportSPITObject == null ) return false;
    SPIT_Type_Interface o_SPIT_Type_Interface = getRemoteSPIT_Type( p_ReportSPITObject.getSPITTypeID() );
    if( o_SPIT_Type_Interface == null ) return false;
    SPIT_Object_Interface o_SPIT_Object_Interface = getRemoteSPIT_Object( p_ReportSPITObject.getID() );
    if( o_SPIT_Object_Interface == null ) {
      o_SPIT_Object_Interface = new SPIT_Object();
      o_SPIT_Object_Interface.readReportSPITObject( p_ReportSPITObject );
      // A new object is confirmed before it is added, so a clearUnconfirmed later in the same
      // resync keeps it.
      o_SPIT_Object_Interface.setConfirmed( true );
      return addRemoteSPIT_Object( o_SPIT_Object_Interface );
    } else {
      // An existing object is updated in place, with no notification and no server message, and
      // the call returns true.
      o_SPIT_Object_Interface.setConfirmed( true );
      o_SPIT_Object_Interface.readReportSPITObject( p_ReportSPITObject );
      return true;
    }
  }
  
  public static int getRemoteSPIT_ObjectCount() {
    return s_RemoteSPITObjectModel.getRowCount();
  }

  public static SPIT_Object_Interface getRemoteSPIT_Object( String p_ID ) {
    return s_RemoteSPITObjectModel.getSPIT_Object( p_ID );
  }

  public static SPIT_Object_Interface getRemoteSPIT_Object( int p_Index ) {
    if( p_Index < 0 ) return null;
    return s_RemoteSPITObjectModel.getSPIT_Object( p_Index );
  }
  
  /**
   * Linear scan that compares by identity (==) rather than equals. It returns the first match, or
   * null when nothing matches or the argument is null.
   */
  public static SPIT_Object_Interface getRemoteSPIT_ObjectByActionInterface( SPIT_Action_Interface p_SPIT_Action_Interface ) {
    if( p_SPIT_Action_Interface == null ) return null;
    int ObjectCount = s_RemoteSPITObjectModel.getRowCount();
    for( int ObjectIndex = 0; ObjectIndex < ObjectCount; ObjectIndex++  ) {
      SPIT_Object_Interface o_SPIT_Object_Interface = s_RemoteSPITObjectModel.getSPIT_Object( ObjectIndex );
      if( o_SPIT_Object_Interface != null ) {
        if( o_SPIT_Object_Interface.getSPIT_Action_Interface() == p_SPIT_Action_Interface ) {
          return o_SPIT_Object_Interface;
        }  
      }
    }
    return null;
  }
  
  /**
   * Same identity scan as the previous method, but compares the plain action object.
   */
  public static SPIT_Object_Interface getRemoteSPIT_ObjectByActionObject( Object p_SPIT_Action_Object ) {
    if( p_SPIT_Action_Object == null ) return null;
    int ObjectCount = s_RemoteSPITObjectModel.getRowCount();
    for( int ObjectIndex = 0; ObjectIndex < ObjectCount; ObjectIndex++  ) {
      SPIT_Object_Interface o_SPIT_Object_Interface = s_RemoteSPITObjectModel.getSPIT_Object( ObjectIndex );
      if( o_SPIT_Object_Interface != null ) {
        if( o_SPIT_Object_Interface.getSPIT_Action_Object() == p_SPIT_Action_Object ) {
          return o_SPIT_Object_Interface;
        }  
      }
    }
    return null;
  }
    
  public static void setSPIT_ServerInterface( SPIT_ServerInterface p_SPIT_ServerInterface ) {
    s_SPIT_ServerInterface = p_SPIT_ServerInterface;
  }
  
  public static int getSPITClientInterfaceCount() {
    // Returns 0 when no server interface has been set, which makes every add and remove method
    // skip its server message.
    if( s_SPIT_ServerInterface == null ) return 0;
    return s_SPIT_ServerInterface.getSPIT_ClientInterfaceCount();
  }
  
  /**
   * Builds a fixed, server-remote type with delay and duration 0 and marks it confirmed. It is not
   * registered here: the caller must still pass it to addRemoteSPIT_Type.
   */
  public static SPIT_Type_Interface createServerRemoteSPIT_Type( String p_ID, String p_GroupName, String p_Name, boolean p_ProjectIndepended ) {
    SPIT_TypeDescription o_SPIT_TypeDescription = new SPIT_TypeDescription();
    o_SPIT_TypeDescription.setServerRemote( true );
    o_SPIT_TypeDescription.setFixed( true );
    o_SPIT_TypeDescription.setServerProjectIndepended( p_ProjectIndepended );
    o_SPIT_TypeDescription.setDelay( 0L );
    o_SPIT_TypeDescription.setDuration( 0L );
    o_SPIT_TypeDescription.setID( p_ID );
    o_SPIT_TypeDescription.setGroupName( p_GroupName );
    o_SPIT_TypeDescription.setName( p_Name );
    SPIT_Type o_SPIT_Type = new SPIT_Type( o_SPIT_TypeDescription );
    o_SPIT_Type.setConfirmed( true );
    return o_SPIT_Type;
  }
  
  public static SPIT_Object_Interface createServerRemoteSPIT_Object( SPIT_Type_Interface p_SPIT_Type_Interface, String p_ObjectID, String p_ObjectName, byte p_ValueUse ) {
    // A null type gives null. The type's ID and name fill any missing object ID and name.
    if( p_SPIT_Type_Interface == null ) return null;
    SPIT_ObjectDescription o_SPIT_ObjectDescription = new SPIT_ObjectDescription();
    o_SPIT_ObjectDescription.setServerRemote( true );
    o_SPIT_ObjectDescription.setFixed( true );
    o_SPIT_ObjectDescription.setValueUse( p_ValueUse );
    o_SPIT_ObjectDescription.setDelay( 0L );
    o_SPIT_ObjectDescription.setDuration( 0L );
    // Example: a type with ID "T" and a null object ID gives an object whose ID is also "T".
    // Because IDs are unique in the model, this default allows only one such object per type.
    if( p_ObjectID == null ) {
      o_SPIT_ObjectDescription.setID( p_SPIT_Type_Interface.getID() );
    } else {
      o_SPIT_ObjectDescription.setID( p_ObjectID );
    }
    o_SPIT_ObjectDescription.setSPITTypeID( p_SPIT_Type_Interface.getID() );
    if( p_ObjectName == null ) {
      o_SPIT_ObjectDescription.setName( p_SPIT_Type_Interface.getName() );
    } else {
      o_SPIT_ObjectDescription.setName( p_ObjectName );
    }
    // Returned confirmed but not registered. Adding it through addRemoteSPIT_Object needs the type
    // to be registered already.
    SPIT_Object o_SPIT_Object = new SPIT_Object( o_SPIT_ObjectDescription );
    o_SPIT_Object.setConfirmed( true );
    return o_SPIT_Object;
  }   
  
  public static void parseCloseSPITProject_Server() {
    // Walks from the last row down and removes only the types that are not marked
    // project-independent, so independent types survive a server project close. Objects are not
    // touched here.
    for( int TypeIndex = s_SPIT_TypeModel.getRowCount() - 1; TypeIndex >= 0; TypeIndex-- ) {
      SPIT_Type_Interface o_SPIT_Type_Interface = s_SPIT_TypeModel.getSPIT_Type( TypeIndex );
      if( o_SPIT_Type_Interface != null ) {
        if( o_SPIT_Type_Interface.getServerProjectIndepended() == false ) {
          removeRemoteSPIT_Type( o_SPIT_Type_Interface );
          o_SPIT_Type_Interface.close();
        }
      }
    }  
  }

  /**
   * Does nothing unless a server is set and it has already sent its project report.
   */
  public static void newSPITObject( SPIT_Object_Interface p_SPIT_Object_Interface ) {
    if( p_SPIT_Object_Interface == null ) return;
    if( s_SPIT_ServerInterface == null ) return;
    if( s_SPIT_ServerInterface.sendedReportProject() == false ) return;
    SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITObject( p_SPIT_Object_Interface );
    sendServerSPIT_Message( o_SPIT_Message );
  }

  /**
   * Applies the same guards as newSPITObject and sends a fresh report of the object's current
   * state.
   */
  public static void changedSPITObject( SPIT_Object_Interface p_SPIT_Object_Interface ) {
    if( p_SPIT_Object_Interface == null ) return;
    if( s_SPIT_ServerInterface == null ) return;
    if( s_SPIT_ServerInterface.sendedReportProject() == false ) return;
    SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITObject( p_SPIT_Object_Interface );
    sendServerSPIT_Message( o_SPIT_Message );
  }

  public static boolean sendServerSPIT_Message( SPIT_Message p_SPIT_Message ) {
    if( p_SPIT_Message == null ) return false;
    // The static field is copied to a local first, so a setSPIT_ServerInterface(null) between the
    // null check and the call cannot cause a NullPointerException.
    SPIT_ServerInterface o_SPIT_ServerInterface = s_SPIT_ServerInterface;
    if( o_SPIT_ServerInterface == null ) return false;
    return o_SPIT_ServerInterface.sendSPIT_Message( p_SPIT_Message );
  }
  
  /**
    Wiedergabe eines SPIT_Objects auf einem Client mit dem Wert 0
    @param p_SPIT_ClientInterface Ziel der Wiedergabe
    @param p_SPIT_Object_Interface wiederzugebendes Objekt
    @return false wenn das PlaySequence nicht gesendet wurde
   **/
  public static boolean playClientRemoteSPIT_Object( final SPIT_ClientInterface p_SPIT_ClientInterface, final SPIT_Object_Interface p_SPIT_Object_Interface ) {
    // Sends start, then the object with value 0 and the direct flag, then end. A failed send does
    // not stop the later ones, and the result is true only if all three sends succeeded.
    if( p_SPIT_ClientInterface == null ) return false;
    if( p_SPIT_Object_Interface == null ) return false;
    boolean PlaySequenceSended = true;
    // The start message uses the discrete player type, and the same client ID is repeated in all
    // three messages.
    SPIT_Message o_SPIT_Message = SPIT_Message.createPlaySPITStart( p_SPIT_ClientInterface.getID(), p_SPIT_ClientInterface.getName(), SPIT_Message.PLAYERTYPE_DISCRETE, false, 0L );
    if( p_SPIT_ClientInterface.sendSPIT_Message( o_SPIT_Message ) == false ) {
      PlaySequenceSended = false;
    }
    o_SPIT_Message = SPIT_Message.createPlaySPITObject( p_SPIT_ClientInterface.getID(), p_SPIT_Object_Interface.getID(), 0L, false, 0, SPIT_Message.VALUEFLAG_DIRECT );
    if( p_SPIT_ClientInterface.sendSPIT_Message( o_SPIT_Message ) == false ) {
      PlaySequenceSended = false;
    }
    o_SPIT_Message = SPIT_Message.createPlaySPITEnd( p_SPIT_ClientInterface.getID() );
    if( p_SPIT_ClientInterface.sendSPIT_Message( o_SPIT_Message ) == false ) {
      PlaySequenceSended = false;
    }
    return PlaySequenceSended;
  }
  
  /**
    Wiedergabe eines SPIT_Objects auf einem Client mit festen Werten
    @param p_SPIT_ClientInterface Ziel der Wiedergabe
    @param p_SPIT_Object_Interface wiederzugebendes Objekt
    @param p_Value_ppm der Wiedergabe
    @return false wenn das PlaySequence nicht gesendet wurde
   **/
    public static boolean playClientRemoteSPIT_Object( final SPIT_ClientInterface p_SPIT_ClientInterface, final SPIT_Object_Interface p_SPIT_Object_Interface, final int p_Value_ppm ) {
    // Same three-message sequence as the value-0 overload, except that the given value is sent
    // with the direct flag.
    if( p_SPIT_ClientInterface == null ) return false;
    if( p_SPIT_Object_Interface == null ) return false;
    boolean PlaySequenceSended = true;
    SPIT_Message o_SPIT_Message = SPIT_Message.createPlaySPITStart( p_SPIT_ClientInterface.getID(), p_SPIT_ClientInterface.getName(), SPIT_Message.PLAYERTYPE_DISCRETE, false, 0L );
    if( p_SPIT_ClientInterface.sendSPIT_Message( o_SPIT_Message ) == false ) {
      PlaySequenceSended = false;
    }
    // The value is passed through unchanged as the value to play. Only the direct flag differs
    // from the offset overload.
    o_SPIT_Message = SPIT_Message.createPlaySPITObject( p_SPIT_ClientInterface.getID(), p_SPIT_Object_Interface.getID(), 0L, false, p_Value_ppm, SPIT_Message.VALUEFLAG_DIRECT );
    if( p_SPIT_ClientInterface.sendSPIT_Message( o_SPIT_Message ) == false ) {
      PlaySequenceSended = false;
    }
    o_SPIT_Message = SPIT_Message.createPlaySPITEnd( p_SPIT_ClientInterface.getID() );
    if( p_SPIT_ClientInterface.sendSPIT_Message( o_SPIT_Message ) == false ) {
      PlaySequenceSended = false;
    }
    return PlaySequenceSended;
  }
  
  /**
    Wiedergabe eines SPIT_Objects auf einem Client mit Offset
    @param p_SPIT_ClientInterface Ziel der Wiedergabe
    @param p_SPIT_Object_Interface wiederzugebendes Objekt
    @param p_ValueDiff Offset der Wiedergabe
    @param p_Increase Erhöhung, ansonsten Verringerung
    @return false wenn das PlaySequence nicht gesendet wurde
   **/
  public static boolean playClientRemoteSPIT_Object( final SPIT_ClientInterface p_SPIT_ClientInterface, final SPIT_Object_Interface p_SPIT_Object_Interface, final int p_ValueDiff, final boolean p_Increase ) {
    // Same start and end handling as the other overloads. The middle message carries a relative
    // change instead of a fixed value.
    if( p_SPIT_ClientInterface == null ) return false;
    if( p_SPIT_Object_Interface == null ) return false;
    boolean PlaySequenceSended = true;
    SPIT_Message o_SPIT_Message = SPIT_Message.createPlaySPITStart( p_SPIT_ClientInterface.getID(), p_SPIT_ClientInterface.getName(), SPIT_Message.PLAYERTYPE_DISCRETE, false, 0L );
    if( p_SPIT_ClientInterface.sendSPIT_Message( o_SPIT_Message ) == false ) {
      PlaySequenceSended = false;
    }
    // The flag, not the sign of p_ValueDiff, chooses the direction. Example: a diff of 5 with
    // p_Increase false sends 5 with the decrease flag.
    if( p_Increase ) {
      o_SPIT_Message = SPIT_Message.createPlaySPITObject( p_SPIT_ClientInterface.getID(), p_SPIT_Object_Interface.getID(), 0L, false, p_ValueDiff, SPIT_Message.VALUEFLAG_INCREASE );
    } else {
      o_SPIT_Message = SPIT_Message.createPlaySPITObject( p_SPIT_ClientInterface.getID(), p_SPIT_Object_Interface.getID(), 0L, false, p_ValueDiff, SPIT_Message.VALUEFLAG_DECREASE );
    }
    if( p_SPIT_ClientInterface.sendSPIT_Message( o_SPIT_Message ) == false ) {
      PlaySequenceSended = false;
    }
    o_SPIT_Message = SPIT_Message.createPlaySPITEnd( p_SPIT_ClientInterface.getID() );
    if( p_SPIT_ClientInterface.sendSPIT_Message( o_SPIT_Message ) == false ) {
      PlaySequenceSended = false;
    }
    return PlaySequenceSended;
  }

  public static void parseCloseSPITProject_Client() {
    // Empties both models from the last row down, objects first and then types. It calls the
    // models directly, so there are no notifications and no server messages, and it closes each
    // removed entry.
    for( int ObjectIndex = s_RemoteSPITObjectModel.getRowCount() - 1; ObjectIndex >= 0; ObjectIndex-- ) {
      SPIT_Object_Interface o_SPIT_Object_Interface = s_RemoteSPITObjectModel.getSPIT_Object( ObjectIndex );
      if( o_SPIT_Object_Interface != null ) {
        s_RemoteSPITObjectModel.removeSPIT_Object( o_SPIT_Object_Interface );
        o_SPIT_Object_Interface.close();
      }
    }
    for( int TypeIndex = s_SPIT_TypeModel.getRowCount() - 1; TypeIndex >= 0; TypeIndex-- ) {
      SPIT_Type_Interface o_SPIT_Type_Interface = s_SPIT_TypeModel.getSPIT_Type( TypeIndex );
      if( o_SPIT_Type_Interface != null ) {
        s_SPIT_TypeModel.removeSPIT_Type( o_SPIT_Type_Interface );
        o_SPIT_Type_Interface.close();
      }
    }
  }

}
