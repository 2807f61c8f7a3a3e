package DorneTra;

/**
 * Pool of pre-built Play-Messages.
 * <p>
 * Play-Messages are sent at every step of a player: they are built once
 * and handed out in turn, so that no message is built while playing.
 * </p>
 */
public class SPIT_MessagePlayPool
{
	/**
	 * number of messages of each kind in the pool.
	 */
	public static final int POOLSIZE = 16;

	private static final int PLAYSPITSTART = 0;
	private static final int PLAYSPITOBJECT = 1;
	private static final int PLAYSPITEND = 2;
	private static final int REPORTPLAYSTATUS = 3;

	private static final SPIT_Message[][] s_Pool = new SPIT_Message[4][POOLSIZE];
	private static final int[] s_NextIndex = new int[4];

	static
	{
		for (int intIndex = 0; intIndex < POOLSIZE; intIndex++)
		{
			s_Pool[PLAYSPITSTART][intIndex] = new SPIT_Message (new SPIT_Message.PlaySPITStart ());
			s_Pool[PLAYSPITOBJECT][intIndex] = new SPIT_Message (new SPIT_Message.PlaySPITObject ());
			s_Pool[PLAYSPITEND][intIndex] = new SPIT_Message (new SPIT_Message.PlaySPITEnd ());
			s_Pool[REPORTPLAYSTATUS][intIndex] = new SPIT_Message (new SPIT_Message.ReportPlayStatus ());
		}
	}

	/**
	 * hand out the next message of a kind.
	 *
	 * @param p_Kind kind of message
	 * @return SPIT_Message
	 */
	private static synchronized SPIT_Message getMessage (int p_Kind)
	{
		int intIndex = s_NextIndex[p_Kind];
		s_NextIndex[p_Kind] = (intIndex + 1) % POOLSIZE;
		return s_Pool[p_Kind][intIndex];
	}

	/**
	 * @return SPIT_Message holding a PlaySPITStart
	 */
	public static SPIT_Message getPlaySPITStart ()
	{
		return getMessage (PLAYSPITSTART);
	}

	/**
	 * @return SPIT_Message holding a PlaySPITObject
	 */
	public static SPIT_Message getPlaySPITObject ()
	{
		return getMessage (PLAYSPITOBJECT);
	}

	/**
	 * @return SPIT_Message holding a PlaySPITEnd
	 */
	public static SPIT_Message getPlaySPITEnd ()
	{
		return getMessage (PLAYSPITEND);
	}

	/**
	 * @return SPIT_Message holding a ReportPlayStatus
	 */
	public static SPIT_Message getReportPlayStatus ()
	{
		return getMessage (REPORTPLAYSTATUS);
	}
}
