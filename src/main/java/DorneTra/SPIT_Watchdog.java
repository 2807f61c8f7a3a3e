package DorneTra;

/**
 * Watchdog of a client connection.
 * <p>
 * Sends a Watchdog through the client at a fixed interval; when the answers
 * stay away for MAXMISSED intervals, the client is told by watchdogMissed().
 * </p>
 */
public class SPIT_Watchdog
{
	/**
	 * interval between two Watchdog messages in [ms].
	 */
	public static final int INTERVAL = 1000;

	/**
	 * number of unanswered Watchdog messages that make the connection lost.
	 */
	public static final int MAXMISSED = 3;

	private SPIT_ClientInterface m_SPIT_ClientInterface;
	private volatile Thread m_Thread;
	private volatile int m_Missed;

	/**
	 * @param p_SPIT_ClientInterface client watched
	 */
	public SPIT_Watchdog (SPIT_ClientInterface p_SPIT_ClientInterface)
	{
		m_SPIT_ClientInterface = p_SPIT_ClientInterface;
		m_Thread = null;
		m_Missed = 0;
	}

	/**
	 * start the thread sending the Watchdog messages.
	 */
	public synchronized void startWatchdog ()
	{
		stopWatchdog ();

		m_Missed = 0;
		m_Thread = new Thread (new Runnable ()
		{
			public void run ()
			{
				runWatchdog ();
			}
		}, "SPIT_Watchdog");
		m_Thread.setDaemon (true);
		m_Thread.start ();
	}

	/**
	 * end the thread.
	 */
	public synchronized void stopWatchdog ()
	{
		Thread o_Thread = m_Thread;
		m_Thread = null;
		if ((o_Thread != null) && (o_Thread != Thread.currentThread ()))
		{
			o_Thread.interrupt ();
		}
	}

	/**
	 * an answer of the other side arrived.
	 */
	public void eventWatchdogAnswer ()
	{
		m_Missed = 0;
	}

	private void runWatchdog ()
	{
		while (m_Thread == Thread.currentThread ())
		{
			if (m_Missed >= MAXMISSED)
			{
				m_Thread = null;
				m_SPIT_ClientInterface.watchdogMissed ();
				return;
			}

			m_Missed++;
			m_SPIT_ClientInterface.sendSPIT_Message (SPIT_Message.createWatchdog ());

			try
			{
				Thread.sleep (INTERVAL);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}
}
