/*
 * Drives playback of SPIT objects for one player in repeated transfer cycles. First
 * startPlayTransfer clears the objects to play and records the running state and global frame.
 * Then playObjectTransfer is called once per object to add it and update its action status. Last,
 * endPlayTransfer compares this cycle's objects with the previous cycle's to decide which objects
 * start, keep playing or end, and discrete players skip the start and end callbacks. A main player
 * then reports its frame to the static time-code listeners, and players are also kept in a static
 * map keyed by player ID under its own lock.
 */
package ObvaLin;

import DorneTra.SPIT_ClientInterface;
import DorneTra.SPIT_Object_Interface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SPIT_ActionPlayer 
{
  /**
   * Flag values compared by value in the constructor and endPlayTransfer; any other value given to
   * the constructor becomes PLAYERFLAG_DISCRETE.
   */
  public static byte PLAYERFLAG_MAIN = 2;
  /* Main Player - additionally notifies the TimeCodeListeners */
  
  public static byte PLAYERFLAG_CONTINOUS = 1;
  
  public static byte PLAYERFLAG_DISCRETE = 0;
  
  /**
   * Reached by all threads through the static methods, which lock s_SyncPlayers; adding a second
   * player with an ID already present keeps only the later one.
   */
  public static HashMap<String, SPIT_ActionPlayer> s_SPIT_ActionPlayers = new HashMap<String, SPIT_ActionPlayer>();
  /* Map from PlayerID -> SPIT_ActionPlayer */ 
  /* Need`s for Sync */
  public static Object s_SyncPlayers = new Object();
  
  /* Members */
  private String m_PlayerID;
  /**
   * Fixed at construction to one of the three flag values.
   */
  private byte m_PlayerType;
  private String m_PlayerName;
  
  /**
   * Copied from the last startPlayTransfer and passed on to each object's status in
   * playObjectTransfer.
   */
  private boolean m_PlayerIsRunning;
  /**
   * Starts at 0 until the first startPlayTransfer; this is the frame a main player sends to the
   * listeners.
   */
  private long m_PlayFrameGlobal;
  
  /**
   * Objects reported in the current cycle, keyed by ID, so a second object with the same ID
   * replaces the first.
   */
  private HashMap<String, SPIT_Object_Interface> m_PlaySPITObjects;
  /**
   * Filled during endPlayTransfer with the objects played in that call, then copied into
   * m_EndedSPITObjects.
   */
  private HashMap<String, SPIT_Object_Interface> m_ActualPlayingObjects;  
  /**
   * Between cycles, holds the objects played in the previous cycle; inside endPlayTransfer,
   * entries of objects still playing are removed so only the stopped ones remain.
   */
  private HashMap<String, SPIT_Object_Interface> m_EndedSPITObjects;
  /* Map from object ID -> SPIT_Object_Interface */
  /* Need`s for Sync on m_PlaySPITObjects */  
  private final Object m_SyncPlayObjects = new Object();
  
  
  /**************************************************************************************
   * Constructor                                                                        *
   *                                                                                    *
   **************************************************************************************/  
  public SPIT_ActionPlayer(String p_PlayerID, String p_PlayerName, byte p_PlayerType)
  {
    initMembers();    
    m_PlayerID = p_PlayerID;
    m_PlayerName = p_PlayerName;
    // Example: a type byte of 5 matches none of 2, 1 or 0, so the player becomes discrete.
    if(p_PlayerType != PLAYERFLAG_MAIN && p_PlayerType != PLAYERFLAG_CONTINOUS && p_PlayerType != PLAYERFLAG_DISCRETE)
    {
      p_PlayerType = PLAYERFLAG_DISCRETE;
    }
    m_PlayerType = p_PlayerType;    
  }
  
  /**************************************************************************************
  * initMembers                                                                         *
  *                                                                                     *
  **************************************************************************************/  
  private void initMembers()
  {
    m_PlaySPITObjects = new HashMap<String, SPIT_Object_Interface>();
    m_EndedSPITObjects = new HashMap<String, SPIT_Object_Interface>();
    m_ActualPlayingObjects = new HashMap<String, SPIT_Object_Interface>();
    m_PlayerIsRunning = false;
  }
  
  /**************************************************************************************
  * getID                                                                               *
  *                                                                                     *
  **************************************************************************************/  
  public String getID()
  {
    return m_PlayerID;
  }  
  
  /**************************************************************************************
  * getName                                                                             *
  *                                                                                     *
  **************************************************************************************/  
  public String getName()
  {
    return m_PlayerName;
  }
  
  /**************************************************************************************
  * getType                                                                             *
  *                                                                                     *
  **************************************************************************************/  
  public byte getType()
  {
    return m_PlayerType;
  }   
  
  /**************************************************************************************
  * getPlayerIsRunning                                                                  *
  *                                                                                     *
  **************************************************************************************/  
  public boolean getPlayerIsRunning()
  {
    return m_PlayerIsRunning;
  }
  
  /**************************************************************************************
  * getPlayFrameGlobal                                                                  *
  *                                                                                     *
  **************************************************************************************/  
  public long getPlayFrameGlobal()
  {
    return m_PlayFrameGlobal;
  }  
  
  /**************************************************************************************
  * startPlayTransfer                                                                   *
  *                                                                                     *
  * Starts Transfer of SPIT_ActioniObjects -> call                                      *
  * playObjectTransfer for all Objects to play                                          *
  * than endPlayTransfer retrieving all new actions                                     *
  **************************************************************************************/     
  public void startPlayTransfer(SPIT_ClientInterface p_SPIT_ClientInterface, boolean p_PlayerIsRunning, long  p_PlayFrameGlobal)
  {
    // Clearing under the lock starts a new cycle; the previous cycle's objects stay in
    // m_EndedSPITObjects for endPlayTransfer to compare against.
    synchronized(m_SyncPlayObjects)
    {
      m_PlaySPITObjects.clear();
    }    
    m_PlayFrameGlobal = p_PlayFrameGlobal;
    // Stored before any object is transferred, because playObjectTransfer hands this running state
    // to each object's status.
    m_PlayerIsRunning = p_PlayerIsRunning;

    return;
  }
  
  /**************************************************************************************
   * playObjectTransfer                                                                  *
   *                                                                                     *
   **************************************************************************************/     
  public void playObjectTransfer(SPIT_ClientInterface p_SPIT_ClientInterface, SPIT_Object_Interface p_SPIT_Object_Interface , boolean p_PlayingPrePosition, long p_FrameInside, int p_Value_ppm, byte p_ValueFlag)
  {
    // Null objects and objects without an action status are ignored and never join the cycle.
    if(p_SPIT_Object_Interface == null) return;
    
    SPIT_ActionStatus o_SPIT_ActionStatus = p_SPIT_Object_Interface.getSPIT_ActionStatus();
    if(o_SPIT_ActionStatus == null)
    {
      return;
    }
    
    synchronized(m_SyncPlayObjects)
    {
      // Keyed by getID, so reporting the same object twice in one cycle keeps a single entry.
      m_PlaySPITObjects.put(p_SPIT_Object_Interface.getID(), p_SPIT_Object_Interface);
    }
    // setStatus receives the running state from startPlayTransfer; its result is not used.
    if(o_SPIT_ActionStatus.setStatus(m_PlayerIsRunning, p_PlayingPrePosition, p_FrameInside, p_Value_ppm, p_ValueFlag, p_SPIT_Object_Interface))
    { /* Status has changed */
    }
    
    return;
  }  
  
  public boolean endPlayTransfer(SPIT_ClientInterface p_SPIT_ClientInterface)
  {  
    /* End Transfer Actions on Objects */
    
    m_ActualPlayingObjects.clear();
    
    // Reads m_PlaySPITObjects without m_SyncPlayObjects; the expected order is one
    // startPlayTransfer, any number of playObjectTransfer calls, then this call.
    Iterator<SPIT_Object_Interface> o_Iterator = m_PlaySPITObjects.values().iterator();
    while(o_Iterator.hasNext())
    {
      SPIT_Object_Interface o_SPIT_Object_Interface = o_Iterator.next();
      if(o_SPIT_Object_Interface == null) continue;
      
      // Removing the ID tells whether the object already played last cycle and also leaves in
      // m_EndedSPITObjects only objects absent this cycle. Example: last cycle {A, B}, this cycle
      // {B, C}: B is found and just continues, C is not found and gets playStarted, and A remains
      // to be ended.
      SPIT_Object_Interface o_SPIT_Object_LastPlayed = m_EndedSPITObjects.remove(o_SPIT_Object_Interface.getID());
      if(o_SPIT_Object_LastPlayed == null)
      {
        if(m_PlayerType != SPIT_ActionPlayer.PLAYERFLAG_DISCRETE) 
        { /* only trigger playStarted if the player is not discrete */
          o_SPIT_Object_Interface.playStarted();
        }
      } 
      // Each object of this cycle gets playAction, whether it is new or continuing.
      o_SPIT_Object_Interface.playAction();
      
      m_ActualPlayingObjects.put(o_SPIT_Object_Interface.getID(), o_SPIT_Object_Interface);
    }
    
    // In the example, A has its status reset and then receives playAction and playEnd; a discrete
    // player calls neither and simply drops A.
    if(m_PlayerType != SPIT_ActionPlayer.PLAYERFLAG_DISCRETE) 
    { /* if the player is not discrete, end all objects that are not played
       * anymore and reset their status
       */
      Iterator<SPIT_Object_Interface> o_IteratorSPITObjects = m_EndedSPITObjects.values().iterator();
      while(o_IteratorSPITObjects.hasNext())
      {
        SPIT_Object_Interface o_SPIT_Object_Interface = o_IteratorSPITObjects.next();

        /* Reset Action Status */
        SPIT_ActionStatus o_SPIT_ActionStatus = o_SPIT_Object_Interface.getSPIT_ActionStatus();
        // The reset runs before the last playAction and playEnd, so those calls see the reset
        // status.
        o_SPIT_ActionStatus.resetStatus();
        
        o_SPIT_Object_Interface.playAction();
        o_SPIT_Object_Interface.playEnd();      
      }      
    }
    
    /* remember the objects played now for the next transfer */
    m_EndedSPITObjects.clear();
    // m_EndedSPITObjects now holds this cycle's objects, {B, C} in the example, ready for the next
    // comparison.
    m_EndedSPITObjects.putAll(m_ActualPlayingObjects);

    // Only main players notify, and only after all object callbacks of the cycle have run.
    if(m_PlayerType == SPIT_ActionPlayer.PLAYERFLAG_MAIN)
    {
      notifyTimeCode(p_SPIT_ClientInterface, this);
    }
    return true; 
  } 
  
  
  /**************************************************************************************
   * addSPIT_ActionPlayer                                                                *
   *                                                                                     *
   **************************************************************************************/   
  public static void addSPIT_ActionPlayer(SPIT_ActionPlayer p_ActionPlayer)
  {
    // Null is ignored; a player whose ID is already registered replaces the earlier entry.
    if(p_ActionPlayer == null) return;
    
    synchronized(s_SyncPlayers)
    {
      s_SPIT_ActionPlayers.put(p_ActionPlayer.getID(), p_ActionPlayer);
    }
  }
  
  /**************************************************************************************
   * removeSPIT_ActionPlayer                                                             *
   *                                                                                     *
   **************************************************************************************/ 
  public static void removeSPIT_ActionPlayer(SPIT_ActionPlayer p_ActionPlayer)
  {
    if(p_ActionPlayer == null) return;
    
    synchronized(s_SyncPlayers)
    {
      // Removes by ID, so it also removes a different player registered under the same ID.
      s_SPIT_ActionPlayers.remove(p_ActionPlayer.getID());
    }
  }
  
  /**************************************************************************************
   * clearSPIT_ActionPlayers                                                             *
   *                                                                                     *
   **************************************************************************************/   
  public static void clearSPIT_ActionPlayers()
  {
    synchronized(s_SyncPlayers)
    {
      s_SPIT_ActionPlayers.clear();
    }
  }
  
  /**************************************************************************************
   * getSPIT_ActionPlayer                                                                *
   *                                                                                     *
   **************************************************************************************/   
  public static SPIT_ActionPlayer getSPIT_ActionPlayer(String p_ID)
  {
    synchronized(s_SyncPlayers)
    {
      // Null when no player is registered under the ID.
      return s_SPIT_ActionPlayers.get(p_ID);
    }
  }
  
  /**************************************************************************************
   * TimeCodeListener                                                                    *
   *                                                                                     *
   **************************************************************************************/  
  public interface TimeCodeListener
  {
    /**
     * Receives the main player's global frame and the frames per second reported by the client
     * interface.
     */
    public void eventTimeCode(long p_FrameTimeCode, long p_FramesPerSecond);
  } 

  /**
   * Shared list of listeners, read and changed only under s_SyncTimeCodeListeners.
   */
  private static ArrayList<TimeCodeListener> s_TimeCodeListeners = new ArrayList<TimeCodeListener>();
  private static final Object s_SyncTimeCodeListeners = new Object();
  
  /**************************************************************************************
   * addTimeCodeListener                                                                 *
   *                                                                                     *
   **************************************************************************************/   
  public static void addTimeCodeListener(TimeCodeListener p_TimeCodeListener)
  {
    if(p_TimeCodeListener == null) return;

    synchronized(s_SyncTimeCodeListeners)
    {
      // A duplicate registration is ignored, so a listener is notified at most once per cycle.
      if(s_TimeCodeListeners.contains(p_TimeCodeListener)) return;
      
      s_TimeCodeListeners.add(p_TimeCodeListener);
    }
  }
  
  /**************************************************************************************
   * removeTimeCodeListener                                                              *
   *                                                                                     *
   **************************************************************************************/  
  public static void removeTimeCodeListener(TimeCodeListener p_TimeCodeListener)
  {
    if(p_TimeCodeListener == null) return;

    synchronized(s_SyncTimeCodeListeners)
    {
      s_TimeCodeListeners.remove(p_TimeCodeListener);
    }
  }
  
  /**************************************************************************************
   * notifyTimeCode                                                                      *
   *                                                                                     *
   **************************************************************************************/   
  private static void notifyTimeCode(SPIT_ClientInterface p_SPIT_ClientInterface, SPIT_ActionPlayer p_SPIT_ActionPlayer)
  {
    if(p_SPIT_ActionPlayer == null) return;
    if(p_SPIT_ActionPlayer.getType() != SPIT_ActionPlayer.PLAYERFLAG_MAIN) return;
    
    ArrayList<TimeCodeListener> o_TimeCodeListeners;
    synchronized(s_SyncTimeCodeListeners)
    {
      // With no listeners nothing is copied and the client interface is not queried.
      if(s_TimeCodeListeners.size() <= 0) return;
      
      /* Copy TimeCodeListeners in new List */
      o_TimeCodeListeners = new ArrayList<TimeCodeListener>(s_TimeCodeListeners.size());
      // The copy lets listeners run outside the lock, so a listener may add or remove listeners
      // while being notified without disturbing this loop; a listener removed meanwhile still gets
      // the current event.
      o_TimeCodeListeners.addAll(s_TimeCodeListeners);
    }
    
    int intListener = 0;
    while(intListener < o_TimeCodeListeners.size())
    {
      TimeCodeListener o_TimeCodeListener = o_TimeCodeListeners.get(intListener);
      
      // Each listener gets the same frame value, while getServerFramesPerSecond is queried again
      // for each listener.
      o_TimeCodeListener.eventTimeCode(p_SPIT_ActionPlayer.getPlayFrameGlobal(), p_SPIT_ClientInterface.getServerFramesPerSecond());
      intListener++;
    }
    return;
  }
}
