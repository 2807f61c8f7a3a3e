package DorneTra;

import ObvaLin.SPIT_ActionStatus;
import ObvaLin.SPIT_Action_Interface;

import java.beans.PropertyChangeListener;

/**
 * A SPIT object, as reported by SPIT_Message.createReportSPITObject.
 * <p>
 * An object listens to its type.
 * </p>
 */
public interface SPIT_Object_Interface extends PropertyChangeListener
{
	public boolean getConfirmed ();

	public String getID ();

	public boolean getFixed ();

	public boolean getServerRemote ();

	public String getName ();

	public String getRemark ();

	public String getSPITTypeID ();

	public String getServerParams ();

	public long getFrameStart ();

	public long getFrameLength ();

	public long getFrameFadeInLength ();

	public long getFrameFadeOutLength ();

	public int getValueFactor ();

	public byte getValueUse ();

	public int getTrack ();

	public long getDelay ();

	public long getDuration ();

	public boolean getActionAssigned ();

	/**
	 * @param p_Confirmed true if the other side holds this object
	 */
	public void setConfirmed (boolean p_Confirmed);

	/**
	 * take over every field of the report but Confirmed.
	 * @param p_ReportSPITObject report
	 */
	public void readReportSPITObject (SPIT_Message.ReportSPITObject p_ReportSPITObject);

	public SPIT_ActionStatus getSPIT_ActionStatus ();

	public SPIT_Action_Interface getSPIT_Action_Interface ();

	public Object getSPIT_Action_Object ();

	/**
	 * the object starts to be played.
	 */
	public void playStarted ();

	/**
	 * the object is played.
	 */
	public void playAction ();

	/**
	 * the object is no longer played.
	 */
	public void playEnd ();

	/**
	 * release the object.
	 */
	public void close ();
}
