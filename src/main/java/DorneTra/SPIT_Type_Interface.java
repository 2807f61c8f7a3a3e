package DorneTra;

import java.beans.PropertyChangeListener;

/**
 * A SPIT type, as reported by SPIT_Message.createReportSPITType.
 */
public interface SPIT_Type_Interface
{
	public String getID ();

	public String getName ();

	public String getGroupName ();

	public boolean getFixed ();

	public boolean getServerRemote ();

	public boolean getServerProjectIndepended ();

	public long getDelay ();

	public long getDuration ();

	public boolean getConfirmed ();

	/**
	 * @param p_Confirmed true if the other side holds this type
	 */
	public void setConfirmed (boolean p_Confirmed);

	/**
	 * take over every field of the report but Confirmed.
	 * @param p_ReportSPITType report
	 */
	public void readReportSPITType (SPIT_Message.ReportSPITType p_ReportSPITType);

	/**
	 * @param p_PropertyChangeListener listener told when the data of the type changes
	 */
	public void addPropertyChangeListener (PropertyChangeListener p_PropertyChangeListener);

	/**
	 * release the type.
	 */
	public void close ();
}
