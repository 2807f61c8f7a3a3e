/*
 * Holds the play state of one SPIT object as last sent by the player: whether it runs, the
 * pre-position flag, the frame inside the object and a value. setStatus merges each new report and
 * tells whether anything differs, so callers can react only to changes. resetStatus returns
 * everything to false and zero, which is also the state the constructor sets.
 */
package ObvaLin;

import DorneTra.SPIT_Message;
import DorneTra.SPIT_Object_Interface;

public class SPIT_ActionStatus 
{
  /* Members */
  private boolean m_PlayerIsRunning;
  private boolean m_PlayPrePosition;
  /**
   * Frame position within the object, as reported by the player.
   */
  private long m_PlayFrameInside;
  /**
   * Value after the last setStatus; the increase and decrease flags change it relative to this.
   */
  private int m_PlayValue;
  
  
  /**************************************************************************************
   * Constructor                                                                        *
   *                                                                                    *
   **************************************************************************************/  
  public SPIT_ActionStatus()
  {
    // The constructor uses resetStatus, so the start state and the reset state cannot differ.
    resetStatus();
  }
  
  /**************************************************************************************
  * resetStatus                                                                         *
  *                                                                                     *
  * back to the state before play                                                       *
  **************************************************************************************/  
  public void resetStatus()
  {
    m_PlayerIsRunning = false;
    m_PlayPrePosition = false;
    m_PlayFrameInside = 0;
    m_PlayValue = 0;
  }
  
  /**************************************************************************************
  * setStatus                                                                           *
  *                                                                                     *
  * keeps what the player sent, the value set directly, increased or decreased          *
  * returns true if anything has changed                                                *
  **************************************************************************************/  
  public boolean setStatus(boolean p_PlayerIsRunning, boolean p_PlayPrePosition, long p_FrameInside, int p_Value_ppm, byte p_ValueFlag, SPIT_Object_Interface p_SPIT_Object_Interface)
  {
    // Any flag other than increase or decrease sets the value directly; for example, 250 simply
    // becomes the value.
    int intValue = p_Value_ppm;
    if(p_ValueFlag == SPIT_Message.VALUEFLAG_INCREASE)
    {
      // From a held value of 1000, an increase by 250 gives 1250 and a decrease by 250 gives 750;
      // this is plain int arithmetic and is not clamped.
      intValue = m_PlayValue + p_Value_ppm;
    }
    else if(p_ValueFlag == SPIT_Message.VALUEFLAG_DECREASE)
    {
      intValue = m_PlayValue - p_Value_ppm;
    }
    
    // Compared before the fields are overwritten, because afterwards each field would equal its
    // parameter and the result would always be false.
    boolean boolChanged = (m_PlayerIsRunning != p_PlayerIsRunning) || (m_PlayPrePosition != p_PlayPrePosition)
      || (m_PlayFrameInside != p_FrameInside) || (m_PlayValue != intValue);
    
    m_PlayerIsRunning = p_PlayerIsRunning;
    m_PlayPrePosition = p_PlayPrePosition;
    m_PlayFrameInside = p_FrameInside;
    m_PlayValue = intValue;
    
    // A repeated identical direct report returns false, and so does an increase or decrease by 0
    // when nothing else changed.
    return boolChanged;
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
  * getPlayPrePosition                                                                  *
  *                                                                                     *
  **************************************************************************************/  
  public boolean getPlayPrePosition()
  {
    return m_PlayPrePosition;
  }
  
  /**************************************************************************************
  * getPlayFrameInside                                                                  *
  *                                                                                     *
  **************************************************************************************/  
  public long getPlayFrameInside()
  {
    return m_PlayFrameInside;
  }
  
  /**************************************************************************************
  * getPlayValue                                                                        *
  *                                                                                     *
  **************************************************************************************/  
  public int getPlayValue()
  {
    return m_PlayValue;
  }
}
