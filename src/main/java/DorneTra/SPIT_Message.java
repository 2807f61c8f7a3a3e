package DorneTra;

import ObvaLin.SPIT_ActionStatus;

import java.nio.charset.Charset;

public class SPIT_Message
{

	// ###################
	// statics and Defines
	// ###################

	/**
	 * SPIT_Message-ID.
	 */
	public static final String SPITID = "#spit#";

	/**
	 * SPIT_Message-Version.
	 */
	public static final int SPITVERSION = 1;

	/**
	 * CharSet for coding Strings.
	 */
	public static final Charset CHARSET = Charset.forName ("ISO-8859-15");


	/**
	 * Message used in case of parse errors.
	 */
	public static String s_ParseError = "ParseError";

	// ##########
	// members
	// ##########
	private byte[] m_MessageBytes;
	private Header m_Header;
	private OPPart m_OPPart;

	/**
	 * ValueUse: discard value.
	 */
	public static final byte VALUEUSE_DISCARD = 0;

	/**
	 * ValueUse: value in range.
	 */
	public static final byte VALUEUSE_INRANGE = 1;

	/**
	 * ValueUse: override value.
	 */
	public static final byte VALUEUSE_OVERRIDE = 2;

	/**
	 * PlayerType: main player.
	 */
	public static final byte PLAYERTYPE_MAIN = 2;

	/**
	 * PlayerType: continious player.
	 */
	public static final byte PLAYERTYPE_CONTINIOUS = 1;

	/**
	 * PlayerType: discrete player.
	 */
	public static final byte PLAYERTYPE_DISCRETE = 0;

	/**
	 * ValueFlag: value is set directly.
	 */
	public static final byte VALUEFLAG_DIRECT = 0;

	/**
	 * ValueFlag: value is increased.
	 */
	public static final byte VALUEFLAG_INCREASE = 1;

	/**
	 * ValueFlag: value is decreased.
	 */
	public static final byte VALUEFLAG_DECREASE = 2;

	/**
	 * initialization.
	 */
	private void initMembers ()
	{
		m_MessageBytes = null;
		m_Header = null;
		m_OPPart = null;
	}

	/**
	 * Constructor.
	 * <p>
	 * Creates SPIT_Message elements from Bytes.
	 * </p>
	 *
	 * @param p_MessageBytes
	 *            Bytes with SPIT_Message.
	 */
	public SPIT_Message (byte[] p_MessageBytes)
	{

		// Starts from all-null state, so a null array gives a message with no header, no op part
		// and no bytes.
		initMembers ();

		m_MessageBytes = p_MessageBytes;
		if (m_MessageBytes == null)
		{
			return;
		}

		// The parse result is not checked here. Callers learn of a failure from getOPPart
		// returning null.
		parse ();
	}

	/**
	 * parse header and OPPart.
	 *
	 * @return OPPart parsed.
	 */
	public OPPart parse ()
	{

		if (m_MessageBytes == null)
		{
			return null;
		}

		// Cleared before parsing so that a failed re-parse never leaves an op part from earlier
		// bytes.
		m_OPPart = null;

		m_Header = new Header ();
		if (m_Header.parse (m_MessageBytes) == false)
		{
			m_Header = null;
			m_OPPart = null;
			return m_OPPart;
		}

		// An OP flag with no case here leaves m_OPPart null but keeps the parsed m_Header.
		// getHeader then returns a header while getOPPart and parse return null.
		switch (m_Header.getOPFlag())
		{
			case Connect.OPFLAG:
				m_OPPart = new Connect (m_Header);
				break;

			case ConnectAnswer.OPFLAG:
				m_OPPart = new ConnectAnswer(m_Header);
				break;

			case Disconnect.OPFLAG:
				m_OPPart = new Disconnect(m_Header);
				break;

			case Watchdog.OPFLAG:
				m_OPPart = new Watchdog(m_Header);
				break;

			case WatchdogAnswer.OPFLAG:
				m_OPPart = new WatchdogAnswer(m_Header);
				break;

			case ReportSPITProject.OPFLAG:
				m_OPPart = new ReportSPITProject(m_Header);
				break;

			case CloseSPITProject.OPFLAG:
				m_OPPart = new CloseSPITProject(m_Header);
				break;

			case RequestProjectTransfer.OPFLAG:
				m_OPPart = new RequestProjectTransfer(m_Header);
				break;

			case StartProjectTransfer.OPFLAG:
				m_OPPart = new StartProjectTransfer(m_Header);
				break;

			case EndProjectTransfer.OPFLAG:
				m_OPPart = new EndProjectTransfer(m_Header);
				break;

			case ReportSPITType.OPFLAG:
				m_OPPart = new ReportSPITType(m_Header);
				break;

			case RemoveSPITType.OPFLAG:
				m_OPPart = new RemoveSPITType(m_Header);
				break;

			case ReportSPITObject.OPFLAG:
				m_OPPart = new ReportSPITObject(m_Header);
				break;

			case RemoveSPITObject.OPFLAG:
				m_OPPart = new RemoveSPITObject(m_Header);
				break;

			case PlaySPITStart.OPFLAG:
				m_OPPart = new PlaySPITStart(m_Header);
				break;

			case PlaySPITObject.OPFLAG:
				m_OPPart = new PlaySPITObject(m_Header);
				break;

			case PlaySPITEnd.OPFLAG:
				m_OPPart = new PlaySPITEnd(m_Header);
				break;

			case ReportPlayStatus.OPFLAG:
				m_OPPart = new ReportPlayStatus(m_Header);
				break;
		}

		// The header is cleared only when a known op part fails to parse, so getOPFlag returns -1
		// afterwards.
		if (m_OPPart != null)
		{
			if (m_OPPart.parse (m_MessageBytes) == false)
			{
				m_Header = null;
				m_OPPart = null;
			}
		}

		return m_OPPart;
	}

	/**
	 * get Header
	 *
	 * @return Header
	 */
	public Header getHeader ()
	{
		return m_Header;
	}

	/**
	 * get OPPart
	 *
	 * @return OPPart
	 */
	public OPPart getOPPart ()
	{
		return m_OPPart;
	}

  	/**
  	 * get Operation Flag.
  	 *
  	 * @return int OP-Flag
  	 */
  	public int getOPFlag ()
  	{
  		// -1 stands for "no header"; parsed flags are always 0 to 255, so it cannot collide with a
  		// real flag.
  		if (m_Header == null)
  		{
  			return -1;
  		}
  		return m_Header.getOPFlag();
  	}


	/**
	 * Constructor.
	 * <p>
	 * Creates SPIT_Message elements from OPPart Object.
	 * </p>
	 *
	 * @param p_OPPart
	 *            OPPart to create this Message.
	 */
	public SPIT_Message (OPPart p_OPPart)
	{
		initMembers ();

		m_OPPart = p_OPPart;
		if (m_OPPart == null)
		{
			return;
		}

		// The header is shared by reference with the op part, not copied. Setting its fields
		// through either object changes what this message writes.
		m_Header = m_OPPart.getHeader ();
		if (m_Header == null)
		{
			// An op part without a header cannot be written, so the message drops it and
			// getMessageBytes returns null.
			m_OPPart = null;
			return;
		}

	}

	/**
	 * fill Data into bytes.
	 *
	 * @return true if successful, false if not successful.
	 */
	private boolean fillBytes ()
	{
		if (m_OPPart == null)
		{
			return false;
		}

		// The array is created on the first call only. Later calls overwrite the same array in
		// place, so its length stays what the first call computed.
		if (m_MessageBytes == null)
		{
			m_MessageBytes = createByteArray (m_OPPart);
		}

		// The op part writes the header itself before its own fields. This call fills the whole
		// message, and a false from any field leaves earlier fields already written.
		return m_OPPart.fillBytes (m_MessageBytes);
	}

	/**
	 * get the SPIT_Message as Bytes.
	 * <p>
	 * not to change!
	 * </p>
	 *
	 * @return Bytes of SPIT_Message
	 */
	public byte[] getMessageBytes ()
	{

		// Without an op part there is nothing to write. A failed fill also yields null instead of
		// a half-written array.
		if (m_OPPart == null)
		{
			return null;
		}

		if (fillBytes () == false)
		{
			return null;
		}

		return m_MessageBytes;
	}

	// ##########################################
	// ##########################################
	// ####### SPIT_Message - OPPart-Classes  ##########
	// ##########################################
	// ##########################################

	/**
	 * SPIT_Message - Header-Class.
	 *
	 * The Header has to be the first segment of each message
	 */
	public static class Header
	{

		// #########
		// statics
		// #########

		/**
		 * Size of Header-Part in Bytes.
		 */
		public final static int BYTESLENGTH =
				SPIT_Message.SPITID.length() + 1 // SPIT-ID-Byte
						+ 4 // SPIT-Library-Version
						+ 1 // MessageNumber
						+ 4 // MessageBytes-Length
						+ 41 // ServerID
						+ 41 // ClientID
						+ 1; // OPFlag (Operation Flag)
			// BytesLength = 99 Bytes


		// ##########
		// members
		// ##########

		// SPIT-Message-ID
		private String m_SPITID;

		// SPIT-Message-Version
		private int m_SPITVersion;

		// MessageNumber (valid values: 0 to 0xFF (255))
		private byte m_MessageNumber;

		// BytesCount
		private int m_BytesCount;

		// ServerID
		private String m_ServerID;

		// ClientID
		private String m_ClientID;

		// OPFlag
		private int m_OPFlag;

		// Parse offset during parsing bytes
		private int m_ParseOffset = 0;


		/**
		 * class initialisation.
		 */
		private void initMembers()
		{
			// m_BytesCount defaults to BYTESLENGTH, 99, which is the offset op parts start at.
			// m_OPFlag is not set here and stays 0 for new Header(); no op part in this class uses
			// flag 0.
			m_SPITID = SPITID;
			m_SPITVersion = SPITVERSION;
			m_MessageNumber = 0;
			m_BytesCount = Header.BYTESLENGTH;
			m_ServerID = "";
			m_ClientID = "";
		}

		/**
		 * standard constructor.
		 */
		public Header ()
		{
			initMembers ();
		}

		/**
		 * parse header.
		 *
		 * @param p_MessageBytes Bytes with header.
		 * @return true if successful, false if not successful.
		 */
		public boolean parse (byte[] p_MessageBytes)
		{
			if (p_MessageBytes == null)
			{
				return false;
			}

			try
			{
				// Offsets are absolute from the start of the array. The field order and widths
				// here must match fillBytes exactly. Total: 7 + 4 + 1 + 4 + 41 + 41 + 1 = 99
				// bytes.
				m_ParseOffset = 0;

				String stringSPIT_ID;
				// The ID field is 7 bytes: "#spit#" (6 characters) plus its terminator. The
				// comparison ignores case, so "#SPIT#" is accepted too.
				stringSPIT_ID = getString (p_MessageBytes, m_ParseOffset, SPITID.length() + 1);
				if (SPIT_Message.SPITID.toLowerCase().equals (stringSPIT_ID.toLowerCase()) == false)
				{
					return false;
				}
				m_ParseOffset += SPITID.length() + 1;

				// Any non-negative version is accepted; it is not compared with SPITVERSION.
				m_SPITVersion = getInt (p_MessageBytes, m_ParseOffset);
				if (m_SPITVersion < 0)
				{
					return false;
				}
				m_ParseOffset += 4;

				// Stored as a signed byte. The 0 to 255 range on the wire maps to -128 to 127
				// here, and fillBytes masks it back with 0xff.
				m_MessageNumber = getByte (p_MessageBytes, m_ParseOffset);
				m_ParseOffset += 1;

				// This value both passes the negative check and becomes the start offset every op
				// part's parse reads from. Any 4-byte value whose top byte is 0x80 or more is
				// negative and rejected.
				m_BytesCount = getInt (p_MessageBytes, m_ParseOffset);
				if (m_BytesCount < 0)
				{
					return false;
				}
				m_ParseOffset += 4;

				m_ServerID = getString (p_MessageBytes, m_ParseOffset, 41);
				m_ParseOffset += 41;

				m_ClientID = getString (p_MessageBytes, m_ParseOffset, 41);
				m_ParseOffset += 41;

				// Masked to 0 to 255 so that wire bytes above 0x7F are not negative. There is no
				// bounds helper here: a message too short to hold this byte throws
				// ArrayIndexOutOfBoundsException, which the catch turns into false.
				m_OPFlag = p_MessageBytes[m_ParseOffset] & 0xff;
				m_ParseOffset += 1;

			}
			catch (Exception e)
			{
				return false;
			}

			return true;
		}

		/**
		 * get SPITID = Identifier for "SPIT_-Messages".
		 *
		 * @return String with SPITID
		 */
		public String getSPITID ()
		{
			return m_SPITID;
		}

		/**
		 * get SPITVersion = Version of "SPIT_-Message-Protocol".
		 *
		 * @return int SPITVersion.
		 */
		public int getSPITVersion ()
		{
			return m_SPITVersion;
		}

		/**
		 * get MessageNumber.
		 * @return byte MessageNumber.
		 */
		public byte getMessageNumber ()
		{
			return m_MessageNumber;
		}

		/**
		 * get BytesCount = Number of Bytes in "Header and OP-Part".
		 * <p>
		 * BytesCount = "Header-part-Length" + "OP-part-Length"
		 * </p>
		 *
		 * @return int BytesCount.
		 */
		public int getBytesCount ()
		{
			return m_BytesCount;
		}

		/**
		 * get ServerID.
		 * @return String ServerID.
		 */
		public String getServerID ()
		{
			return m_ServerID;
		}

		/**
		 * get ClientID.
		 * @return String ClientID.
		 */
		public String getClientID ()
		{
			return m_ClientID;
		}


    	/**
    	 * get Operation-Flag.
    	 * @return int OPFlag.
    	 */

    	public int getOPFlag ()
    	{
    		return m_OPFlag;
    	}
		

		/**
		 * constructor with parameters.
		 *
		 * @param p_SPITVersion protocol version number
		 * @param p_OPFlag      Operation code (Flag)
		 */
		public Header (int p_SPITVersion, int p_OPFlag)
		{
			// initMembers runs first so the version and flag given here override its defaults.
			// BytesCount stays 99.
			initMembers ();

			m_SPITVersion = p_SPITVersion;
			m_OPFlag = p_OPFlag;
		}

		/**
		 * set MessageNumber.
		 *
		 * @param p_MessageNumber Number of the message or 0 if no message number
		 */
		public void setMessageNumber (byte p_MessageNumber)
		{
			m_MessageNumber = p_MessageNumber;
		}

		/**
		 * set BytesCount = Number of Bytes in total (OP-Part + Header-part).
		 *
		 * @param p_BytesCount int BytesCount containing the number of bytes in this part of the message
		 */
		public void setBytesCount (int p_BytesCount)
		{
			m_BytesCount = p_BytesCount;
		}

		/**
		 * @param p_ID String ProjectID, the ServerID
		 */
		public void setServerID (String p_ID)
		{
			m_ServerID = p_ID;
		}

		/**
		 * @param p_ID String ProjectID, the ClientID
		 */
		public void setClientID (String p_ID)
		{
			m_ClientID = p_ID;
		}

		/**
		 * set Operation-Flag.
		 *
		 * @param p_OPFlag Operation Code / Flag
		 */
		public void setOPFlag (int p_OPFlag)
		{
			m_OPFlag = p_OPFlag;
		}

		/**
		 * fill data into bytes.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-Header
		 * @return true if successful, false if not successful.
		 */
		public boolean fillBytes (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			try
			{
				// Rewrites the header from byte 0 each time, in the same field order and widths
				// that parse reads. A null server or client ID makes setString throw, so this
				// returns false.
				m_ParseOffset = 0;

				m_ParseOffset +=
						setString (m_SPITID, p_Bytes, m_ParseOffset, SPITID.length () + 1);

				m_ParseOffset += setInt (SPITVERSION, p_Bytes, m_ParseOffset);

				// The & 0xff turns a negative message number back into its unsigned wire byte.
				// Example: -1 writes 0xFF.
				m_ParseOffset +=
						setByte (m_MessageNumber & 0xff, p_Bytes, m_ParseOffset);

				m_ParseOffset += setInt (m_BytesCount, p_Bytes, m_ParseOffset);

				m_ParseOffset += setString (m_ServerID, p_Bytes, m_ParseOffset, 41);

				m_ParseOffset += setString (m_ClientID, p_Bytes, m_ParseOffset, 41);

				m_ParseOffset +=
						setByte (m_OPFlag & 0xff, p_Bytes, m_ParseOffset);
			}
			catch (Exception e)
			{
				return false;
			}

			return true;
		}

	}

	/**
	 * Parent class for all SPIT_Message..-Classes with other informations.
	 */
	public static abstract class OPPart
	{
			// ##########
			// members
			// ##########

		/**
		 * reference to header
		 */
		protected Header m_Header;

		/**
		 * offset for parsing bytes data
		 */
		protected int m_ParseOffset;

		/**
		 * definitiv number of bytes in the Message
		 */
		protected int m_BytesCount;


		/**
		 * standard constructor.
		 */
		public OPPart()
		{
			m_Header = null;
			m_ParseOffset = 0;
		}

		/**
		 * constructor with parameters.
		 *
		 * @param p_Header reference to header
		 * @param p_OPFlag Operation code (Flag)
		 */
		public OPPart (Header p_Header, int p_OPFlag)
		{
			m_Header = p_Header;
			if (m_Header != null)
			{
				// The header's OP flag is overwritten with this class's flag. For op parts made by
				// SPIT_Message.parse, the header already carries that flag, so the flag check in
				// parse always passes there.
				m_ParseOffset = m_Header.getBytesCount ();
				m_Header.setOPFlag (p_OPFlag);
			}
		}

		/**
		 * set Header.
		 *
		 * @param p_Header reference to header
		 */
		public void setHeader (Header p_Header)
		{
			m_Header = p_Header;
			if (m_Header != null)
			{
				// The parse and fill offset follows the new header's BytesCount, not the fixed
				// Header.BYTESLENGTH.
				m_ParseOffset = m_Header.getBytesCount ();
			}
		}

		/**
		 * get Header.
		 *
		 * @return Header Header-Part of this class-instance
		 */
		public Header getHeader ()
		{
			return m_Header;
		}

		/**
		 * set BytesCount (number of bytes in this part)
		 * @param p_BytesCount number of bytes in this part
		 */
		public void setBytesCount (int p_BytesCount)
		{
			m_BytesCount = p_BytesCount;
		}

		/**
		 * get BytesCount (number of bytes in this part)
		 * @return number of bytes in this part
		 */
		public int getBytesCount ()
		{
			return m_BytesCount;
		}

		/**
		 * get ServerID from Header of this class.
		 *
		 * @return String Server-ID of this class-instance.
		 */
		public String getServerID ()
		{
			if (m_Header == null)
			{
				return "";
			}
			return m_Header.getServerID ();
		}

		/**
		 * get ClientID from Header of this class.
		 *
		 * @return String Client-ID of this class-instance.
		 */
		public String getClientID ()
		{
			if (m_Header == null)
			{
				return "";
			}
			return m_Header.getClientID ();
		}

    	/**
    	 * get Operation Flag.
    	 *
    	 * @return int OP-Flag
    	 */
    	public int getOPFlag ()
    	{
    		// -1 stands for "no header", the same convention as SPIT_Message.getOPFlag.
    		if (m_Header == null)
    		{
    			return -1;
    		}
    		return m_Header.getOPFlag();
    	}
		


		/**
		 * parse Bytes to get Data.
		 *
		 * @param p_Bytes bytes to be parsed
		 * @return true if successful, false if not successful.
		 */
		public abstract boolean parse (byte[] p_Bytes);

		/**
		 * fill data into bytes.
		 *
		 * @param p_Bytes bytes to be filled
		 * @return true if successful, false if not successful.
		 */
		public abstract boolean fillBytes (byte[] p_Bytes);

	}


	/**
	 * OPPart of SPIT_Message-Connect.
	 */
	public static class Connect extends OPPart
	{
		// #########
		// statics
		// #########

		/**
		 * OP-Flag = OperationsFlag = Operation Code = OPCode
		 */
		public static final int OPFLAG = 1;

		/**
		 * Size of this SPITMessage-Part in Bytes (without the Header).
		 */
		public static final int BYTESLENGTH =
				4 + // BytesCount
						64 + // ClientComputerName
						64 + // ClientName
						64 + // LoginName
						64 + // LoginPassword
						40 + // ServerIP
						4   // ServerPort
						; // Length of all = 304 Byte

		// ##########
		// members
		// ##########
		private String m_ClientComputerName;
		private String m_ClientName;
		private String m_LoginName;
		private String m_LoginPassword;
		private String m_ServerIP;
		private int m_ServerPort;

		/**
		 * initialisation of members.
		 */
		private void initMembers()
		{
			m_ClientComputerName = "";
			m_ClientName = "";
			m_LoginName = "";
			m_LoginPassword = "";
			m_ServerIP = "";
			m_ServerPort = 0;
			// BYTESLENGTH, 304 = 4 + 4 × 64 + 40 + 4, is both the size reserved for this part and
			// the count written as its first int.
			m_BytesCount = BYTESLENGTH;
		}

		/**
		 * constructor for initialisation by parameter "header".
		 *
		 * @param p_Header reference to Header
		 */
		public Connect (Header p_Header)
		{
			super (p_Header, OPFLAG);
			initMembers ();
		}

		/**
		 * parse Bytes to get Data.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-Connect
		 * @return true if successful, false if not successful.
		 */
		@Override
		public boolean parse (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			int intOPFlag = m_Header.getOPFlag ();
			// Rejects a header that belongs to another op part, for example one attached by
			// setHeader.
			if (intOPFlag != OPFLAG)
			{
				return false;
			}

			try
			{
				// The op part starts at the offset held in the header's BytesCount field. A fresh
				// Header and every message built here use 99, so the first OP-part byte is index
				// 99. A received header with a different value shifts every field read below.
				m_ParseOffset = m_Header.getBytesCount ();

				// The part's own BytesCount is read back from the wire and then reused by
				// createByteArray when this op part is re-sent.
				m_BytesCount = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;

				// Each string field advances the offset by its full width, not by the string's
				// length.
				m_ClientComputerName = SPIT_Message.getString (p_Bytes, m_ParseOffset, 64);
				m_ParseOffset += 64;

				m_ClientName = SPIT_Message.getString (p_Bytes, m_ParseOffset, 64);
				m_ParseOffset += 64;

				m_LoginName = SPIT_Message.getString (p_Bytes, m_ParseOffset, 64);
				m_ParseOffset += 64;

				m_LoginPassword = SPIT_Message.getString (p_Bytes, m_ParseOffset, 64);
				m_ParseOffset += 64;

				m_ServerIP = SPIT_Message.getString (p_Bytes, m_ParseOffset, 40);
				m_ParseOffset += 40;

				m_ServerPort = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;

			}
			catch (Exception e)
			{
				return false;
			}

			return true;
		}

		/**
		 * get ClientComputerName.
		 *
		 * @return String ClientComputerName
		 */
		public String getClientComputerName ()
		{
			return m_ClientComputerName;
		}

		/**
		 * get ClientName.
		 * @return String ClientName
		 */
		public String getClientName ()
		{
			return m_ClientName;
		}

		/**
		 * get LoginName.
		 * @return String LoginName
		 */
		public String getLoginName ()
		{
			return m_LoginName;
		}

		/**
		 * get LoginPassword.
		 * @return String LoginPassword
		 */
		public String getLoginPassword ()
		{
			return m_LoginPassword;
		}

		/**
		 * get ServerIP.
		 * @return String ServerIP
		 */
		public String getServerIP ()
		{
			return m_ServerIP;
		}

		/**
		 * get ServerPort.
		 * @return int ServerPort
		 */
		public int getServerPort ()
		{
			return m_ServerPort;
		}



		/**
		 * Generate new SPIT_Message-Connect.
		 */
		public Connect ()
		{
			initMembers ();

			// The implicit OPPart() call runs first and leaves m_Header null. This new Header
			// carries Connect's flag, so a later parse of the produced bytes dispatches back to
			// Connect.
			m_Header = new Header (SPITVERSION, OPFLAG);
			super.setHeader (m_Header);
			// This is the same value setHeader just stored, because a new Header's BytesCount
			// starts at Header.BYTESLENGTH.
			m_ParseOffset = Header.BYTESLENGTH;
		}

		/**
		 * set ClientComputerName.
		 *
		 * @param p_ComputerName ClientComputerName
		 */
		public void setClientComputerName (String p_ComputerName)
		{
			m_ClientComputerName = p_ComputerName;
		}

		/**
		 * set ClientName.
		 *
		 * @param p_ClientName ClientName
		 */
		public void setClientName (String p_ClientName)
		{
			m_ClientName = p_ClientName;
		}

		/**
		 * set LoginName.
		 *
		 * @param p_LoginName LoginName
		 */
		public void setLoginName (String p_LoginName)
		{
			m_LoginName = p_LoginName;
		}

		/**
		 * set LoginPassword.
		 *
		 * @param p_LoginPassword LoginPassword
		 */
		public void setLoginPassword (String p_LoginPassword)
		{
			m_LoginPassword = p_LoginPassword;
		}

		/**
		 * set ServerIP.
		 *
		 * @param p_ServerIP ServerIP
		 */
		public void setServerIP (String p_ServerIP)
		{
			// null becomes "" so that fillBytes can write this field instead of failing on it.
			if (p_ServerIP == null)
			{
				p_ServerIP = "";
			}
			m_ServerIP = p_ServerIP;
		}

		/**
		 * set ServerPort.
		 *
		 * @param p_ServerPort ServerPort
		 */
		public void setServerPort (int p_ServerPort)
		{
			// Ports outside 0 to 65535 are stored as 0 instead of being rejected. Example: 70000
			// becomes 0.
			if ((p_ServerPort < 0) || (p_ServerPort > 65535))
			{
				p_ServerPort = 0;
			}
			m_ServerPort = p_ServerPort;
		}


		/**
		 * fill data into bytes.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-Connect
		 * @return true if successful, false if not successful.
		 */
		public boolean fillBytes (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			if (m_Header.fillBytes (p_Bytes) == false)
			{
				return false;
			}

			try
			{
				// Writes the same layout parse reads, starting after the header. Setters other
				// than setServerIP accept null, and a null field makes setString throw, so this
				// returns false.
				m_ParseOffset = m_Header.getBytesCount ();

				m_ParseOffset += setInt (m_BytesCount, p_Bytes, m_ParseOffset);

				m_ParseOffset += setString (m_ClientComputerName, p_Bytes, m_ParseOffset, 64);

				m_ParseOffset += setString (m_ClientName, p_Bytes, m_ParseOffset, 64);

				m_ParseOffset += setString (m_LoginName, p_Bytes, m_ParseOffset, 64);

				m_ParseOffset += setString (m_LoginPassword, p_Bytes, m_ParseOffset, 64);

				m_ParseOffset += setString (m_ServerIP, p_Bytes, m_ParseOffset, 40);

				m_ParseOffset += setInt (m_ServerPort, p_Bytes, m_ParseOffset);
			}
			catch (Exception e)
			{
				return false;
			}

			return true;
		}

	}

	/**
	 * OPPart of SPIT_Message-Connect-Answer.
	 */
	public static class ConnectAnswer extends OPPart
	{

		// #########
		// statics
		// #########

		/**
		 * OP-Flag = OperationsFlag = Operation Code = OPCode
		 */
		public static final int OPFLAG = 2;

		/**
		 * Size of this SPITMessage-Part in Bytes (without the Header).
		 */
		public static final int BYTESLENGTH =
				4 + // BytesCount
						64 + // ServerComputerName
						64 + // ServerName
						4 +                // StepTime
						1;                // Connected
		// Length of all = 137 Byte

		// ##########
		// members
		// ##########
		private String m_ServerComputerName;
		private String m_ServerName;
		private boolean m_Connected;
		private int m_StepTime;

		/**
		 * initialisation of members.
		 */
		private void initMembers()
		{
			m_ServerComputerName = "";
			m_ServerName = "";
			m_Connected = false;
			// BYTESLENGTH, 137, is reserved for this part and written as its first int.
			m_BytesCount = BYTESLENGTH;
			// The default step time is 40 until setStepTime or parse overwrites it.
			m_StepTime = 40;
		}

		/**
		 * constructor for initialisation by parameter "Header".
		 * @param p_Header reference to Header
		 */
		public ConnectAnswer (Header p_Header)
		{
			super (p_Header, OPFLAG);
			initMembers ();
		}

		/**
		 * parse Bytes to get Data.
		 *
		 * @param p_Bytes Bytes with SPIT_Message-Connect-Answer
		 * @return true if successful, false if not successful.
		 */
		@Override
		public boolean parse (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			int intOPFlag = m_Header.getOPFlag ();
			if (intOPFlag != OPFLAG)
			{
				return false;
			}

			try
			{
				// Reads 4 + 64 + 64 + 4 + 1 = 137 bytes after the header offset.
				m_ParseOffset = m_Header.getBytesCount ();

				m_BytesCount = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;

				m_ServerComputerName = SPIT_Message.getString (p_Bytes, m_ParseOffset, 64);
				m_ParseOffset += 64;

				m_ServerName = SPIT_Message.getString (p_Bytes, m_ParseOffset, 64);
				m_ParseOffset += 64;

				// On the wire StepTime comes before Connected, unlike the field declarations.
				// fillBytes writes them in this same order.
				m_StepTime = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;

				m_Connected = SPIT_Message.getBoolean (p_Bytes, m_ParseOffset);
				m_ParseOffset += 1;

			}
			catch (Exception e)
			{
				return false;
			}

			return true;
		}

		/**
		 * get ServerComputerName.
		 *
		 * @return String Server Computer Name
		 */
		public String getServerComputerName ()
		{
			return m_ServerComputerName;
		}

		/**
		 * get Servername.
		 *
		 * @return String Server Name
		 */
		public String getServerName ()
		{
			return m_ServerName;
		}

		/**
		 * @return true = successfully connected, false not successfully connected
		 */
		public boolean getConnected () { return m_Connected; }

		/**
		 * get StepTime.
		 *
		 * @return int StepTime (= period length) of the server in [ms]
		 */
		public int getStepTime ()
		{
			return m_StepTime;
		}

		/**
		 * Generate new SPIT_Message-ConnectAnswer.
		 */
		public ConnectAnswer()
		{
			initMembers ();

			m_Header = new Header (SPITVERSION, OPFLAG);

			super.setHeader (m_Header);
			m_ParseOffset = Header.BYTESLENGTH;
		}

		/**
		 * set ServerComputerName.
		 *
		 * @param p_ServerComputerName computer-Name
		 */
		public void setServerComputerName (String p_ServerComputerName)
		{
			if (p_ServerComputerName == null)
			{
				p_ServerComputerName = "";
			}
			m_ServerComputerName = p_ServerComputerName;
		}

		/**
		 * set ServerName.
		 *
		 * @param p_ServerName computer-Name
		 */
		public void setServerName (String p_ServerName)
		{
			if (p_ServerName == null)
			{
				p_ServerName = "";
			}
			m_ServerName = p_ServerName;
		}

		/**
		 * set Connected.
		 *
		 * @param p_Connected true = successfully connected, false, not successfully connected
		 */
		public void setConnected (boolean p_Connected)
		{
			m_Connected = p_Connected;
		}


		/**
		 * set StepTime = Server_Period_Length in millisecondes, negative values are set to 1.
		 * @param p_StepTime_ms	Server Step Time = Server Period Length in millisecondes
		 */
		public void setStepTime (int p_StepTime_ms)
		{
			// Only negative values are replaced, so -5 becomes 1 while 0 is kept as 0.
			if (p_StepTime_ms < 0)
			{
				p_StepTime_ms = 1;
			}
			m_StepTime = p_StepTime_ms;
		}

		/**
		 * fill data into bytes.
		 *
		 * @param p_Bytes Bytes with SPIT_Message-Connect-Answer
		 * @return true if successful, false if not successful.
		 */
		public boolean fillBytes (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			if (m_Header.fillBytes (p_Bytes) == false)
			{
				return false;
			}

			try
			{
				// Writes the same 137-byte layout parse reads. Both server name setters turn null
				// into "", so these strings never make this fail.
				m_ParseOffset = m_Header.getBytesCount ();

				m_ParseOffset += setInt (m_BytesCount, p_Bytes, m_ParseOffset);

				m_ParseOffset += setString (m_ServerComputerName, p_Bytes, m_ParseOffset, 64);

				m_ParseOffset += setString (m_ServerName, p_Bytes, m_ParseOffset, 64);

				m_ParseOffset += setInt (m_StepTime, p_Bytes, m_ParseOffset);

				m_ParseOffset += setBoolean (m_Connected, p_Bytes, m_ParseOffset);
			}
			catch (Exception e)
			{
				return false;
			}

			return true;
		}

	}

	/**
	 * OPPart of SPIT_Message-Disconnect.
	 */
	public static class Disconnect extends OPPart
	{

		// #########
		// statics
		// #########

		/**
		 * OP-Flag = OperationsFlag = Operation Code = OPCode
		 */
		public static final int OPFLAG = 3;

		/**
		 * Size of this SPITMessage-Part in Bytes (without the Header).
		 */
		public static final int BYTESLENGTH =
				4; // BytesCount
		// Length of all = 4 Byte

		// ##########
		// members
		// ##########


		/**
		 * initialisation of members.
		 */
		private void initMembers()
		{
			m_BytesCount = BYTESLENGTH;
		}

		/**
		 * constructor with parameter for reference to Header.
		 *
		 * @param p_Header reference to Header
		 */
		public Disconnect(Header p_Header)
		{
			super (p_Header, OPFLAG);
			initMembers ();
		}

		/**
		 * parse Bytes to get Data.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-Disconnect
		 * @return true if successful, false if not successful.
		 */
		@Override
		public boolean parse (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			int intOPFlag = m_Header.getOPFlag ();
			if (intOPFlag != OPFLAG)
			{
				return false;
			}

			try
			{
				// Disconnect carries only its own 4-byte BytesCount after the header.
				m_ParseOffset = m_Header.getBytesCount ();

				m_BytesCount = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;

			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}


		/**
		 * constructor for initialisation without parameters.
		 */
		public Disconnect()
		{
			initMembers ();

			m_Header = new Header (SPITVERSION, OPFLAG);
			// setHeader already sets m_ParseOffset to the new header's BytesCount, 99, which is
			// why this constructor needs no separate assignment.
			super.setHeader (m_Header);
		}


		/**
		 * fill data into bytes.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-Disconnect
		 * @return true if successful, false if not successful.
		 */
		public boolean fillBytes (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			if (m_Header.fillBytes (p_Bytes) == false)
			{
				return false;
			}

			try
			{
				m_ParseOffset = m_Header.getBytesCount ();

				// setInt always returns 4, so adding 4 by hand keeps the same offset as the other
				// op parts.
				setInt (m_BytesCount, p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;

			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

	}

	/**
	 * OPPart of SPIT_Message-Watchdog.
	 */
	public static class Watchdog extends OPPart
	{

		// #########
		// statics
		// #########

		/**
		 * OP-Flag = OperationsFlag = Operation Code = OPCode
		 */
		public static final int OPFLAG = 8;

		/**
		 * Size of this SPITMessage-Part in Bytes (without the Header).
		 */
		public static final int BYTESLENGTH =
				4;   // BytesCount
		// Length of all = 4 Byte

		// ##########
		// members
		// ##########


		/**
		 * initialisation of members.
		 */
		private void initMembers()
		{
			m_BytesCount = BYTESLENGTH;
		}



		/**
		 * constructor for initialisation by parameter.
		 *
		 * @param p_Header reference to Header
		 */
		public Watchdog(Header p_Header)
		{
			super (p_Header, OPFLAG);
			initMembers ();
		}

		/**
		 * parse Bytes to get Data.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-Watchdog
		 * @return true if successful, false if not successful.
		 */
		@Override
		public boolean parse (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			int intOPFlag = m_Header.getOPFlag ();
			if (intOPFlag != OPFLAG)
			{
				return false;
			}

			try
			{
				// Watchdog has no payload beyond its own 4-byte BytesCount.
				m_ParseOffset = m_Header.getBytesCount ();
				m_BytesCount = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;
			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}


		/**
		 * Generate new SPIT_Message-Watchdog.
		 */
		public Watchdog()
		{
			initMembers ();

			m_Header = new Header (SPITVERSION, OPFLAG);
			super.setHeader (m_Header);
			m_ParseOffset = Header.BYTESLENGTH;
		}

		/**
		 * fill data into bytes.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-Watchdog
		 * @return true if successful, false if not successful.
		 */
		public boolean fillBytes (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			if (m_Header.fillBytes (p_Bytes) == false)
			{
				return false;
			}

			try
			{
				m_ParseOffset = m_Header.getBytesCount ();
				// setInt always returns 4, so the explicit += 4 matches the other op parts.
				setInt (m_BytesCount, p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;
			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

	}

	/**
	 * OPPart of SPIT_Message-Watchdog-Answer.
	 */
	public static class WatchdogAnswer extends OPPart
	{

		// #########
		// statics
		// #########

		/**
		 * OP-Flag = OperationsFlag = Operation Code = OPCode
		 */
		public final static int OPFLAG = 9;

		/**
		 * Size of this SPITMessage-Part in Bytes (without the Header).
		 */
		public final static int BYTESLENGTH =
				4; // BytesCount
		// Length of all = 4 Byte

		// ##########
		// members
		// ##########


		/**
		 * initialisation of members.
		 */
		private void initMembers()
		{
			m_BytesCount = BYTESLENGTH;
		}


		/**
		 * constructor for initialisation by parameter.
		 * @param p_Header  reference to Header
		 */
		public WatchdogAnswer (Header p_Header)
		{
			super (p_Header, OPFLAG);
			initMembers ();
		}

		/**
		 * parse Bytes to get Data.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-Watchdog-Answer
		 * @return true if successful, false if not successful.
		 */
		@Override
		public boolean parse (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			int intOPFlag = m_Header.getOPFlag ();
			if (intOPFlag != OPFLAG)
			{
				return false;
			}

			try
			{
				// WatchdogAnswer has no payload beyond its own 4-byte BytesCount.
				m_ParseOffset = m_Header.getBytesCount ();
				m_BytesCount = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;
			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

		/**
		 * Generate new SPIT_Message-Watchdog-Answer.
		 */
		public WatchdogAnswer()
		{
			initMembers ();

			m_Header = new Header (SPITVERSION, OPFLAG);
			super.setHeader (m_Header);
			m_ParseOffset = Header.BYTESLENGTH;
		}

		/**
		 * fill data into bytes.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-Watchdog-Answer
		 * @return true if successful, false if not successful.
		 */
		public boolean fillBytes (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			if (m_Header.fillBytes (p_Bytes) == false)
			{
				return false;
			}

			try
			{
				m_ParseOffset = m_Header.getBytesCount ();
				// setInt always returns 4, so the explicit += 4 matches the other op parts.
				setInt (m_BytesCount, p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;
			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

	}

	// ###########################
	// ###########################
	// #### Project Management ###
	// ###########################
	// ###########################

	/**
	 * OPPart of SPIT_Message-ReportSPITProject.
	 */
	public static class ReportSPITProject extends OPPart
	{
		// #########
		// statics
		// #########

		/**
		 * OP-Flag = OperationsFlag = Operation Code = OPCode
		 */
		public static final int OPFLAG = 11;

		/**
		 * Size of this SPITMessage-Part in Bytes (without the Header).
		 */
		public static final int BYTESLENGTH =
				4 + // BytesCount
						41 + // ProjectID
						64 + // ProjectName
						4; // FramesPerSecond

		// ##########
		// members
		// ##########
		private String m_ProjectID;
		private String m_ProjectName;
		private int m_FramesPerSecond;



		/**
		 * initialisation of members.
		 */
		private void initMembers()
		{
			m_ProjectID = "";
			m_ProjectName = "";
			m_BytesCount = BYTESLENGTH;
			// The frames-per-second default is 1000 until set or parsed.
			m_FramesPerSecond = 1000;
		}

		/**
		 * constructor with reference to header.
		 *
		 * @param p_Header reference to Header
		 */
		public ReportSPITProject(Header p_Header)
		{
			super (p_Header, OPFLAG);
			initMembers ();
		}

		/**
		 * parse Bytes to get Data.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-ReportSPITProject
		 * @return true if successful, false if not successful.
		 */
		@Override
		public boolean parse (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			int intOPFlag = m_Header.getOPFlag ();
			if (intOPFlag != OPFLAG)
			{
				return false;
			}

			try
			{
				// Reads 4 + 41 + 64 + 4 = 113 bytes after the header offset.
				m_ParseOffset = m_Header.getBytesCount ();

				m_BytesCount = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;

				m_ProjectID = SPIT_Message.getString (p_Bytes, m_ParseOffset, 41);
				m_ParseOffset += 41;

				m_ProjectName = SPIT_Message.getString (p_Bytes, m_ParseOffset, 64);
				m_ParseOffset += 64;

				m_FramesPerSecond = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;

			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

		/**
		 * get ProjectID.
		 *
		 * @return String ProjectID
		 */
		public String getProjectID ()
		{
			return m_ProjectID;
		}

		/**
		 * get ProjectName.
		 *
		 * @return String ProjectName
		 */
		public String getProjectName ()
		{
			return m_ProjectName;
		}

		/**
		 * get FramesPerSecond.
		 *
		 * @return int FramesPerSecond
		 */
		public int getFramesPerSecond ()
		{
			return m_FramesPerSecond;
		}


		/**
		 * constructor without parameters.
		 */
		public ReportSPITProject()
		{
			initMembers ();

			m_Header = new Header (SPITVERSION, OPFLAG);
			super.setHeader (m_Header);
			m_ParseOffset = Header.BYTESLENGTH;
		}

		/**
		 * set ProjectID.
		 * @param p_ProjectID ProjectID
		 */
		public void setProjectID (String p_ProjectID)
		{
			m_ProjectID = p_ProjectID;
		}

		/**
		 * @param p_ProjectName ProjectName
		 */
		public void setProjectName (String p_ProjectName)
		{
			m_ProjectName = p_ProjectName;
		}

		/**
		 * @param p_FramesPerSecond FramesPerSecond
		 */
		public void setFramesPerSecond (int p_FramesPerSecond)
		{
			m_FramesPerSecond = p_FramesPerSecond;
		}

		/**
		 * fill data into bytes.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-ReportSPITProject
		 * @return true if successful, false if not successful.
		 */
		public boolean fillBytes (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			if (m_Header.fillBytes (p_Bytes) == false)
			{
				return false;
			}

			try
			{
				// A null project ID or name makes setString throw, so this returns false.
				m_ParseOffset = m_Header.getBytesCount ();

				m_ParseOffset += setInt (m_BytesCount, p_Bytes, m_ParseOffset);

				m_ParseOffset += setString (m_ProjectID, p_Bytes, m_ParseOffset, 41);

				m_ParseOffset += setString (m_ProjectName, p_Bytes, m_ParseOffset, 64);

				m_ParseOffset += setInt (m_FramesPerSecond, p_Bytes, m_ParseOffset);
			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

	}

	/**
	 * OPPart of SPIT_Message-CloseSPITProject.
	 */
	public static class CloseSPITProject extends OPPart
	{

		// #########
		// statics
		// #########

		/**
		 * OP-Flag = OperationsFlag = Operation Code = OPCode
		 */
		public static final int OPFLAG = 13;

		/**
		 * Size of this SPITMessage-Part in Bytes (without the Header).
		 */
		public static final int BYTESLENGTH =
				4 + // BytesCount
						41; // ProjectID
		// Length of all = 45 Byte

		// ##########
		// members
		// ##########
		private String m_ProjectID;



		/**
		 * initialisation of members.
		 */
		private void initMembers()
		{
			m_ProjectID = "";
			m_BytesCount = BYTESLENGTH;
		}

		/**
		 * constructor with reference parameter.
		 *
		 * @param p_Header reference to header
		 */
		public CloseSPITProject(Header p_Header)
		{
			super (p_Header, OPFLAG);
			initMembers ();
		}

		/**
		 * parse Bytes to get Data.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-CloseSPITProject
		 * @return true if successful, false if not successful.
		 */
		@Override
		public boolean parse (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			int intOPFlag = m_Header.getOPFlag ();
			if (intOPFlag != OPFLAG)
			{
				return false;
			}

			try
			{
				// Reads 4 + 41 = 45 bytes: the part's BytesCount and the project ID.
				m_ParseOffset = m_Header.getBytesCount ();

				m_BytesCount = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;

				m_ProjectID = SPIT_Message.getString (p_Bytes, m_ParseOffset, 41);
				m_ParseOffset += 41;

			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

		/**
		 * get ProjectID.
		 *
		 * @return String ProjectID
		 */
		public String getProjectID ()
		{
			return m_ProjectID;
		}


		/**
		 * Generate new SPIT_Message-CloseSPITProject.
		 */
		public CloseSPITProject()
		{
			initMembers ();

			m_Header = new Header (SPITVERSION, OPFLAG);
			super.setHeader (m_Header);
			m_ParseOffset = Header.BYTESLENGTH;
		}

		/**
		 * @param p_ClientID ClientID
		 */
		public void setProjectID (String p_ClientID)
		{
			m_ProjectID = p_ClientID;
		}

		/**
		 * fill data into bytes.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-CloseSPITProject
		 * @return true if successful, false if not successful.
		 */
		public boolean fillBytes (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			if (m_Header.fillBytes (p_Bytes) == false)
			{
				return false;
			}

			try
			{
				// A null project ID makes setString throw, so this returns false.
				m_ParseOffset = m_Header.getBytesCount ();

				m_ParseOffset += setInt (m_BytesCount, p_Bytes, m_ParseOffset);

				m_ParseOffset += setString (m_ProjectID, p_Bytes, m_ParseOffset, 41);
			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

	}

	/**
	 * OPPart of SPIT_Message-RequestProjectTransfer.
	 */
	public static class  RequestProjectTransfer extends OPPart
	{
		// #########
		// statics
		// #########

		/**
		 * OP-Flag = OperationsFlag = Operation Code = OPCode
		 */
		public static final int OPFLAG = 15;

		/**
		 * Size of this SPITMessage-Part in Bytes (without the Header).
		 */
		public static final int BYTESLENGTH =
				4; // BytesCount, Length of all = 4 Bytes

		// ##########
		// members
		// ##########


		/**
		 * initialisation of members.
		 */
		private void initMembers()
		{
			m_BytesCount = BYTESLENGTH;
		}

		/**
		 * constructor to initialise reference parameter.
		 *
		 * @param p_Header reference to header
		 */
		public RequestProjectTransfer (Header p_Header)
		{
			super (p_Header, OPFLAG);
			initMembers ();
		}

		/**
		 * parse Bytes to get Data.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-RequestProjectTransfer
		 * @return true if successful, false if not successful.
		 */
		@Override
		public boolean parse (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			int intOPFlag = m_Header.getOPFlag ();
			if (intOPFlag != OPFLAG)
			{
				return false;
			}

			try
			{
				// No payload beyond the 4-byte BytesCount.
				m_ParseOffset = m_Header.getBytesCount ();

				m_BytesCount = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;
			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}




		/**
		 * Generate new SPIT_Message-RequestProjectTransfer.
		 */
		public RequestProjectTransfer()
		{
			initMembers ();

			m_Header = new Header (SPITVERSION, OPFLAG);
			super.setHeader (m_Header);
			m_ParseOffset = Header.BYTESLENGTH;
		}

		/**
		 * fill data into bytes.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-RequestProjectTransfer
		 * @return true if successful, false if not successful.
		 */
		public boolean fillBytes (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			if (m_Header.fillBytes(p_Bytes) == false)
			{
				return false;
			}

			try
			{
				m_ParseOffset = m_Header.getBytesCount ();

				m_ParseOffset += setInt (m_BytesCount, p_Bytes, m_ParseOffset);
			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

	}

	/**
	 * OPPart of SPIT_Message-StartProjectTransfer.
	 */
	public static class  StartProjectTransfer extends OPPart
	{
		// #########
		// statics
		// #########

		/**
		 * OP-Flag = OperationsFlag = Operation Code = OPCode
		 */
		public static final int OPFLAG = 16;

		/**
		 * Size of this SPITMessage-Part in Bytes (without the Header).
		 */
		public static final int BYTESLENGTH =
				4; // BytesCount, Length of all = 4 Bytes

		// ##########
		// members
		// ##########


		/**
		 * initialises the class.
		 */
		private void initMembers ()
		{
			m_BytesCount = BYTESLENGTH;
		}

		/**
		 * constructor with reference parameter.
		 *
		 * @param p_Header reference to Header
		 */
		public StartProjectTransfer (Header p_Header)
		{
			super (p_Header, OPFLAG);
			initMembers ();
		}

		/**
		 * parse Bytes to get Data.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-StartProjectTransfer
		 * @return true if successful, false if not successful.
		 */
		@Override
		public boolean parse (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			int intOPFlag = m_Header.getOPFlag ();
			if (intOPFlag != OPFLAG)
			{
				return false;
			}

			try
			{
				// No payload beyond the 4-byte BytesCount.
				m_ParseOffset = m_Header.getBytesCount ();

				m_BytesCount = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;
			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

		/**
		 * constructor without parameters.
		 */
		public StartProjectTransfer()
		{
			initMembers ();

			m_Header = new Header (SPITVERSION, OPFLAG);
			super.setHeader (m_Header);

			m_ParseOffset = Header.BYTESLENGTH;
		}

		/**
		 * fill data into bytes.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-StartProjectTransfer
		 * @return true if successful, false if not successful.
		 */
		public boolean fillBytes (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			if (m_Header.fillBytes (p_Bytes) == false)
			{
				return false;
			}

			try
			{
				m_ParseOffset = m_Header.getBytesCount ();

				m_ParseOffset += setInt (m_BytesCount, p_Bytes, m_ParseOffset);
			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

	}

	/**
	 * OPPart of SPIT_Message-EndProjectTransfer.
	 */
	public static class  EndProjectTransfer extends OPPart
	{
		// #########
		// statics
		// #########

		/**
		 * OP-Flag = OperationsFlag = Operation Code = OPCode
		 */
		public static final int OPFLAG = 17;

		/**
		 * Size of this SPITMessage-Part in Bytes (without the Header).
		 */
		public static final int BYTESLENGTH =
				4; // BytesCount, Length of all = 4 Bytes

		// ##########
		// members
		// ##########


		/**
		 * initialises the class.
		 */
		private void initMembers ()
		{
			m_BytesCount = BYTESLENGTH;
		}

		/**
		 * constructor with reference parameter.
		 *
		 * @param p_Header reference to Header
		 */
		public EndProjectTransfer (Header p_Header)
		{
			super (p_Header, OPFLAG);
			initMembers ();
		}

		/**
		 * parse Bytes to get Data.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-EndProjectTransfer
		 * @return true if successful, false if not successful.
		 */
		@Override
		public boolean parse (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			int intOPFlag = m_Header.getOPFlag ();
			if (intOPFlag != OPFLAG)
			{
				return false;
			}

			try
			{
				// No payload beyond the 4-byte BytesCount.
				m_ParseOffset = m_Header.getBytesCount ();

				m_BytesCount = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;
			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

		/**
		 * constructor without parameters.
		 */
		public EndProjectTransfer()
		{
			initMembers ();

			m_Header = new Header (SPITVERSION, OPFLAG);
			super.setHeader (m_Header);
			m_ParseOffset = Header.BYTESLENGTH;
		}

		/**
		 * fill data into bytes.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-EndProjectTransfer
		 * @return true if successful, false if not successful.
		 */
		public boolean fillBytes (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			if (m_Header.fillBytes(p_Bytes) == false)
			{
				return false;
			}

			try
			{
				m_ParseOffset = m_Header.getBytesCount ();

				m_ParseOffset += setInt (m_BytesCount, p_Bytes, m_ParseOffset);
			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

	}



	// ##################
	// SPIT Types
	// ##################

	/**
	 * OPPart of SPIT_Message-ReportSPITType.
	 */
	public static class ReportSPITType extends OPPart
	{
		// #########
		// statics
		// #########

		/**
		 * OP-Flag = OperationsFlag = Operation Code = OPCode
		 */
		public static final int OPFLAG = 21;

		/**
		 * Size of this SPITMessage-Part in Bytes (without the Header).
		 */
		public static final int BYTESLENGTH =
				4 + // BytesCount
						1 + // Confirmed
						41 + // SPITTypeID
						1 + // Fixed
						1 + // ServerRemote
						1 + // ServerProjectIndepended
						39 + // SPITTypeGroupName
						64 + // SPITTypeName
						8 + // TimeDelay
						8; // TimeDuration
		// Length of all = 168 Byte

		// ##########
		// members
		// ##########

		private boolean m_Confirmed;
		private String m_SPITTypeID;
		private boolean m_Fixed;
		private boolean m_ServerRemote;
		private boolean m_ServerProjectIndepended;
		private String m_SPITTypeGroupName;
		private String m_SPITTypeName;
		private long m_Delay;
		private long m_Duration;



		/**
		 * initialises the class.
		 */
		private void initMembers()
		{
			m_Confirmed = false;
			m_SPITTypeID = "";
			m_Fixed = false;
			m_ServerRemote = false;
			m_ServerProjectIndepended = false;
			m_SPITTypeGroupName = "";
			m_SPITTypeName = "";
			m_Delay = 0;
			m_Duration = 0;
			// BYTESLENGTH, 168, is both the size reserved for this part and the count written as
			// its first int.
			m_BytesCount = BYTESLENGTH;
		}

		/**
		 * constructor with reference parameter.
		 *
		 * @param p_Header reference to Header
		 */
		public ReportSPITType(Header p_Header)
		{
			super (p_Header, OPFLAG);
			initMembers ();
		}

		/**
		 * parse Bytes to get Data.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-ReportSPITType
		 * @return	boolean pass fail 
		 */
		@Override
		public boolean parse (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			int intOPFlag = m_Header.getOPFlag ();
			if (intOPFlag != OPFLAG)
			{
				return false;
			}

			try
			{
				// Fields are read at fixed widths: 4 + 1 + 41 + 1 + 1 + 1 + 39 + 64 + 8 + 8 = 168
				// bytes after the header.
				m_ParseOffset = m_Header.getBytesCount ();

				m_BytesCount = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;

				m_Confirmed = SPIT_Message.getBoolean (p_Bytes, m_ParseOffset);
				m_ParseOffset += 1;

				m_SPITTypeID = SPIT_Message.getString (p_Bytes, m_ParseOffset, 41);
				m_ParseOffset += 41;

				m_Fixed = SPIT_Message.getBoolean (p_Bytes, m_ParseOffset);
				m_ParseOffset += 1;

				m_ServerRemote = SPIT_Message.getBoolean (p_Bytes, m_ParseOffset);
				m_ParseOffset += 1;

				m_ServerProjectIndepended = SPIT_Message.getBoolean (p_Bytes, m_ParseOffset);
				m_ParseOffset += 1;

				// The group-name field is 39 bytes, two fewer than the ID fields, so at most 38
				// characters survive.
				m_SPITTypeGroupName = SPIT_Message.getString (p_Bytes, m_ParseOffset, 39);
				m_ParseOffset += 39;

				m_SPITTypeName = SPIT_Message.getString (p_Bytes, m_ParseOffset, 64);
				m_ParseOffset += 64;

				m_Delay = SPIT_Message.getLong (p_Bytes, m_ParseOffset);
				m_ParseOffset += 8;

				m_Duration = SPIT_Message.getLong (p_Bytes, m_ParseOffset);
				m_ParseOffset += 8;

			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

		/**
		 * get Confirmed.
		 *
		 * @return boolean Confirmed State
		 */
		public boolean getConfirmed ()
		{
			return m_Confirmed;
		}

		/**
		 * get  TypeID.
		 *
		 * @return String TypeID
		 */
		public String getID ()
		{
			return m_SPITTypeID;
		}

		/**
		 * get Fixed.
		 *
		 * @return boolean Is Fixed
		 */
		public boolean getFixed ()
		{
			return m_Fixed;
		}

		/**
		 * get ServerRemote.
		 *
		 * @return boolean ServerRemote
		 */
		public boolean getServerRemote ()
		{
			return m_ServerRemote;
		}

		/**
		 * get ServerProjectIndepended.
		 *
		 * @return boolean ServerProjectIndepended
		 */
		public boolean getServerProjectIndepended ()
		{
			return m_ServerProjectIndepended;
		}

		/**
		 * get GroupName.
		 *
		 * @return String GroupName
		 */
		public String getGroupName ()
		{
			return m_SPITTypeGroupName;
		}

		/**
		 * get Name.
		 *
		 * @return String Name
		 */
		public String getName ()
		{
			return m_SPITTypeName;
		}

		/**
		 * get Delay.
		 *
		 * @return timeDelay
		 */
		public long getDelay ()
		{
			return m_Delay;
		}

		/**
		 * get Duration.
		 *
		 * @return timeDuration
		 */
		public long getDuration ()
		{
			return m_Duration;
		}


		/**
		 * constructor without parameters.
		 */
		public ReportSPITType()
		{
			initMembers ();

			m_Header = new Header (SPITVERSION, OPFLAG);
			super.setHeader (m_Header);
			m_ParseOffset = Header.BYTESLENGTH;
		}

		/**
		 * @param p_Confirmed confirmed state
		 */
		public void setConfirmed (boolean p_Confirmed)
		{
			m_Confirmed = p_Confirmed;
		}

		/**
		 * @param p_ID String SPITType ID
		 */
		public void setID (String p_ID)
		{
			m_SPITTypeID = p_ID;
		}

		/**
		 * @param p_Fixed is fixed
		 */
		public void setFixed (boolean p_Fixed)
		{
			m_Fixed = p_Fixed;
		}

		/**
		 * @param p_IsServerRemote is server remote
		 */
		public void setServerRemote (boolean p_IsServerRemote)
		{
			m_ServerRemote = p_IsServerRemote;
		}

		/**
		 * @param p_ProjectIndpended project independed
		 */
		public void setServerProjectIndepended (boolean p_ProjectIndpended)
		{
			m_ServerProjectIndepended = p_ProjectIndpended;
		}

		/**
		 * @param p_GroupName Name of SPIT_TypeGroup
		 */
		public void setGroupName (String p_GroupName)
		{
			m_SPITTypeGroupName = p_GroupName;
		}

		/**
		 * @param p_Name Name of SPITType
		 */
		public void setName (String p_Name)
		{
			m_SPITTypeName = p_Name;
		}

		/**
		 * @param p_Delay timeDelay of Object
		 */
		public void setDelay (long p_Delay)
		{
			// Any long is kept, including negatives. ReportSPITObject clamps these to 0.
			m_Delay = p_Delay;
		}

		/**
		 * @param p_Duration timeDuration of Object
		 */
		public void setDuration (long p_Duration)
		{
			m_Duration = p_Duration;
		}


		/**
		 * fill data into bytes.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-ReportSPITType
		 * @return true if successful, false if not successful.
		 */
		public boolean fillBytes (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			if (m_Header.fillBytes(p_Bytes) == false)
			{
				return false;
			}

			try
			{
				// Writes the same 168-byte layout parse reads. A null ID, group name or name makes
				// this return false.
				m_ParseOffset = m_Header.getBytesCount ();

				m_ParseOffset += setInt (m_BytesCount, p_Bytes, m_ParseOffset);

				m_ParseOffset += setBoolean (m_Confirmed, p_Bytes, m_ParseOffset);

				m_ParseOffset += setString (m_SPITTypeID, p_Bytes, m_ParseOffset, 41);

				m_ParseOffset += setBoolean (m_Fixed, p_Bytes, m_ParseOffset);

				m_ParseOffset += setBoolean (m_ServerRemote, p_Bytes, m_ParseOffset);

				m_ParseOffset += setBoolean (m_ServerProjectIndepended, p_Bytes, m_ParseOffset);

				m_ParseOffset += setString (m_SPITTypeGroupName, p_Bytes, m_ParseOffset, 39);

				m_ParseOffset += setString (m_SPITTypeName, p_Bytes, m_ParseOffset, 64);

				m_ParseOffset += setLong (m_Delay, p_Bytes, m_ParseOffset);

				m_ParseOffset += setLong (m_Duration, p_Bytes, m_ParseOffset);
			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}


	}

	/**
	 * OPPart of SPIT_Message-RemoveSPITType.
	 */
	public static class RemoveSPITType extends OPPart
	{
		// #########
		// statics
		// #########

		/**
		 * OP-Flag = OperationsFlag = Operation Code = OPCode
		 */
		public static final int OPFLAG = 23;

		/**
		 * Size of this SPITMessage-Part in Bytes (without the Header).
		 */
		public static final int BYTESLENGTH =
				4 + // BytesCount
						41; // SPITTypeID
		// Length of all = 45 Byte

		// ##########
		// members
		// ##########
		private String m_SPITTypeID;



		/**
		 * initialises the class.
		 */
		private void initMembers()
		{
			m_SPITTypeID = "";
			m_BytesCount = BYTESLENGTH;
		}

		/**
		 * constructor with reference parameter.
		 *
		 * @param p_Header reference to Header
		 */
		public RemoveSPITType(Header p_Header)
		{
			super (p_Header, OPFLAG);
			initMembers ();
		}

		/**
		 * parse Bytes to get Data.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-RemoveSPITType
		 * @return true if successful, false if not successful.
		 */
		@Override
		public boolean parse (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			int intOPFlag = m_Header.getOPFlag ();
			if (intOPFlag != OPFLAG)
			{
				return false;
			}

			try
			{
				// Reads 4 + 41 = 45 bytes: the part's BytesCount and the type ID.
				m_ParseOffset = m_Header.getBytesCount ();

				m_BytesCount = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;

				m_SPITTypeID = SPIT_Message.getString (p_Bytes, m_ParseOffset, 41);
				m_ParseOffset += 41;

			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

		/**
		 * get SPITTypeID.
		 *
		 * @return String SPITTypeID
		 */
		public String getID ()
		{
			return m_SPITTypeID;
		}


		/**
		 * constructor without parameters.
		 */
		public RemoveSPITType()
		{
			initMembers ();

			m_Header = new Header (SPITVERSION, OPFLAG);
			super.setHeader (m_Header);
			m_ParseOffset = Header.BYTESLENGTH;
		}

		/**
		 * @param p_ID ID of SPITType to be removed
		 */
		public void setID (String p_ID)
		{
			m_SPITTypeID = p_ID;
		}


		/**
		 * fill data into bytes.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-RemoveSPITType
		 * @return true if successful, false if not successful.
		 */
		public boolean fillBytes (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			if (m_Header.fillBytes(p_Bytes) == false)
			{
				return false;
			}

			try
			{
				// A null type ID makes setString throw, so this returns false.
				m_ParseOffset = m_Header.getBytesCount ();

				m_ParseOffset += setInt (m_BytesCount, p_Bytes, m_ParseOffset);

				m_ParseOffset += setString (m_SPITTypeID, p_Bytes, m_ParseOffset, 41);
			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

	}



	// #################
	// SPIT Objects
	// #################

	/**
	 * OPPart of SPIT_Message-ReportSPITObject.
	 */
	public static class ReportSPITObject extends OPPart
	{
		// #########
		// statics
		// #########

		/**
		 * OP-Flag = OperationsFlag = Operation Code = OPCode
		 */
		public static final int OPFLAG = 31;

		/**
		 * Size of this SPITMessage-Part in Bytes (without the Header).
		 */
		public static final int BYTESLENGTH =
				4 + // BytesCount
						1 + // Confirmed
						41 + // SPITObjectID
						1 + // Fixed
						1 + // ServerRemote
						64 + // SPITObjectName
						41 + // SPITTypeID
						64 + // ServerParams
						8 + // FrameStart
						8 + // FrameLength
						8 + // FrameFadeInLength
						8 + // FrameFadeOutLength
						4 + // Volume
						1 + // ValueUse
						4 + // Track
						64 + // Description
						8 + // TimeDelay
						8 + // TimeDuration
						1; // ActionAssigned
		// Length of all = 339 Byte

		// ##########
		// members
		// ##########


		private boolean m_Confirmed;
		private String m_SPITObjectID;
		private boolean m_Fixed;
		private boolean m_ServerRemote;
		private String m_SPITObjectName;
		private String m_SPITTypeID;
		private String m_ServerParams;
		private long m_FrameStart;
		private long m_FrameLength;
		private long m_FrameFadeInLength;
		private long m_FrameFadeOutLength;
		private int m_ValueFactor;
		private byte m_ValueUse;
		private int m_Track;
		private String m_Remark;
		private long m_Delay;
		private long m_Duration;
		private boolean m_ActionAssigned;


		/**
		 * initialises the class.
		 */
		private void initMembers()
		{
			m_Confirmed = false;
			m_SPITObjectID = "";
			m_Fixed = false;
			m_ServerRemote = false;
			m_SPITObjectName = "";
			m_SPITTypeID = "";
			m_ServerParams = "";
			m_FrameStart = 0;
			m_FrameLength = 0;
			m_FrameFadeInLength = 0;
			m_FrameFadeOutLength = 0;
			m_ValueFactor = 0;
			m_ValueUse = VALUEUSE_DISCARD;
			m_Track = 0;
			m_Remark = "";
			m_Delay = 0;
			m_Duration = 0;
			m_ActionAssigned = false;
			// BYTESLENGTH, 339, is both the size createByteArray reserves and the count written as
			// this part's first int.
			m_BytesCount = BYTESLENGTH;
		}

		/**
		 * constructor with reference parameter.
		 *
		 * @param p_Header reference to Header
		 */
		public ReportSPITObject(Header p_Header)
		{
			super (p_Header, OPFLAG);
			initMembers ();
		}

		/**
		 * parse Bytes to get Data.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-ReportSPITObject
		 * @return true if successful, false if not successful.
		 */
		@Override
		public boolean parse (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			int intOPFlag = m_Header.getOPFlag ();
			if (intOPFlag != OPFLAG)
			{
				return false;
			}

			try
			{
				// Fields are read at fixed widths adding up to 339 bytes after the header's
				// BytesCount offset. The order must match fillBytes below field for field.
				m_ParseOffset = m_Header.getBytesCount ();

				m_BytesCount = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;

				m_Confirmed = SPIT_Message.getBoolean (p_Bytes, m_ParseOffset);
				m_ParseOffset += 1;

				m_SPITObjectID = SPIT_Message.getString (p_Bytes, m_ParseOffset, 41);
				m_ParseOffset += 41;

				m_Fixed = SPIT_Message.getBoolean (p_Bytes, m_ParseOffset);
				m_ParseOffset += 1;

				m_ServerRemote = SPIT_Message.getBoolean (p_Bytes, m_ParseOffset);
				m_ParseOffset += 1;

				m_SPITObjectName = SPIT_Message.getString (p_Bytes, m_ParseOffset, 64);
				m_ParseOffset += 64;

				m_SPITTypeID = SPIT_Message.getString (p_Bytes, m_ParseOffset, 41);
				m_ParseOffset += 41;

				m_ServerParams = SPIT_Message.getString (p_Bytes, m_ParseOffset, 64);
				m_ParseOffset += 64;

				m_FrameStart = SPIT_Message.getLong (p_Bytes, m_ParseOffset);
				m_ParseOffset += 8;

				m_FrameLength = SPIT_Message.getLong (p_Bytes, m_ParseOffset);
				m_ParseOffset += 8;

				m_FrameFadeInLength = SPIT_Message.getLong (p_Bytes, m_ParseOffset);
				m_ParseOffset += 8;

				m_FrameFadeOutLength = SPIT_Message.getLong (p_Bytes, m_ParseOffset);
				m_ParseOffset += 8;

				// This 4-byte slot is the one BYTESLENGTH lists as Volume.
				m_ValueFactor = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;

				// A signed byte. The VALUEUSE constants 0 to 2 fit, but any other value is passed
				// through unchecked.
				m_ValueUse = SPIT_Message.getByte (p_Bytes, m_ParseOffset);
				m_ParseOffset += 1;

				m_Track = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;

				// This 64-byte slot is the one BYTESLENGTH lists as Description, so at most 63
				// characters of the remark survive.
				m_Remark = SPIT_Message.getString (p_Bytes, m_ParseOffset, 64);
				m_ParseOffset += 64;

				m_Delay = SPIT_Message.getLong (p_Bytes, m_ParseOffset);
				m_ParseOffset += 8;

				m_Duration = SPIT_Message.getLong (p_Bytes, m_ParseOffset);
				m_ParseOffset += 8;

				m_ActionAssigned = SPIT_Message.getBoolean (p_Bytes, m_ParseOffset);
				m_ParseOffset += 1;

			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}


		/**
		 * get Confirmed.
		 *
		 * @return boolean Confirmed
		 */
		public boolean getConfirmed ()
		{
			return m_Confirmed;
		}

		/**
		 * get SPITObjectID.
		 *
		 * @return String SPITObejct ID
		 */
		public String getID ()
		{
			return m_SPITObjectID;
		}

		/**
		 * get Fixed.
		 *
		 * @return boolean fixed
		 */
		public boolean getFixed ()
		{
			return m_Fixed;
		}

		/**
		 * get ServerRemote.
		 *
		 * @return boolean  server remote
		 */
		public boolean getServerRemote ()
		{
			return m_ServerRemote;
		}

		/**
		 * get Name of SPIT Object.
		 *
		 * @return String SPIT object name
		 */
		public String getName ()
		{
			return m_SPITObjectName;
		}

		/**
		 * get ID of SPIT Type.
		 *
		 * @return String SPITType ID
		 */
		public String getSPITTypeID ()
		{
			return m_SPITTypeID;
		}

		/**
		 * get ServerParams.
		 *
		 * @return	String serverParams
		 */
		public String getServerParams ()
		{
			return m_ServerParams;
		}

		/**
		 * get FrameStart.
		 *
		 * @return long frameStart
		 */
		public long getFrameStart ()
		{
			return m_FrameStart;
		}

		/**
		 * get FrameLength.
		 *
		 * @return long frameLength
		 */
		public long getFrameLength ()
		{
			return m_FrameLength;
		}

		/**
		 * get FrameFadeInLength.
		 *
		 * @return long frameFadeInLength
		 */
		public long getFrameFadeInLength ()
		{
			return m_FrameFadeInLength;
		}

		/**
		 * get FrameFadeOutLength.
		 *
		 * @return long frameFadeOutLength
		 */
		public long getFrameFadeOutLength ()
		{
			return m_FrameFadeOutLength;
		}

		/**
		 * get ValueFactor.
		 *
		 * @return int Value
		 */
		public int getValueFactor ()
		{
			return m_ValueFactor;
		}

		/**
		 * get Value use.
		 *
		 * @return byte Value Use
		 */
		public byte getValueUse ()
		{
			return m_ValueUse;
		}

		/**
		 * get Track.
		 *
		 * @return int Track
		 */
		public int getTrack ()
		{
			return m_Track;
		}

		/**
		 * get Description.
		 *
		 * @return String description
		 */
		public String getRemark ()
		{
			return m_Remark;
		}

		/**
		 * get TimeDelay.
		 *
		 * @return long timeDelay
		 */
		public long getDelay ()
		{
			return m_Delay;
		}

		/**
		 * get TimeDuration.
		 *
		 * @return long timeDuration
		 */
		public long getDuration ()
		{
			return m_Duration;
		}

		/**
		 * If an action is assigned to this object.
		 * @return true if action is assigned
		 */
		public boolean getActionAssigned ()
		{
			return m_ActionAssigned;
		}

		/**
		 * constructor without parameters.
		 */
		public ReportSPITObject()
		{
			initMembers ();

			m_Header = new Header (SPITVERSION, OPFLAG);
			super.setHeader (m_Header);
			m_ParseOffset = Header.BYTESLENGTH;
		}


		/**
		 * set confirmed.
		 *
		 * @param p_Confirmed is status of object confirmed or not
		 */
		public void setConfirmed (boolean p_Confirmed)
		{
			m_Confirmed = p_Confirmed;
		}

		/**
		 * set ObjectID.
		 *
		 * @param p_ID ID of SPIT Object
		 */
		public void setID (String p_ID)
		{
			m_SPITObjectID = p_ID;
		}

		/**
		 * @param p_Fixed is fixed
		 */
		public void setFixed (boolean p_Fixed)
		{
			m_Fixed = p_Fixed;
		}

		/**
		 * @param p_IsRemote is remote
		 */
		public void setServerRemote (boolean p_IsRemote)
		{
			m_ServerRemote = p_IsRemote;
		}

		/**
		 * @param p_Name Name of SPIT object
		 */
		public void setName (String p_Name)
		{
			m_SPITObjectName = p_Name;
		}

		/**
		 * @param p_ID ID of SPIT Type of this Object
		 */
		public void setSPITTypeID (String p_ID)
		{
			m_SPITTypeID = p_ID;
		}

		/**
		 * @param p_Parameters serverParameters
		 */
		public void setServerParams (String p_Parameters)
		{
			m_ServerParams = p_Parameters;
		}

		/**
		 * @param p_StartTime frameStart
		 */
		public void setFrameStart (long p_StartTime)
		{
			m_FrameStart = p_StartTime;
		}

		/**
		 * @param p_Length frameLength
		 */
		public void setFrameLength (long p_Length)
		{
			m_FrameLength = p_Length;
		}

		/**
		 * @param p_FadeInTime frameFadeInTime
		 */
		public void setFrameFadeInLength (long p_FadeInTime)
		{
			m_FrameFadeInLength = p_FadeInTime;
		}

		/**
		 * @param p_FadeOutTime frameFadeOutTime
		 */
		public void setFrameFadeOutLength (long p_FadeOutTime)
		{
			m_FrameFadeOutLength = p_FadeOutTime;
		}

		/**
		 * set ValueFactor of Object.
		 *
		 * @param p_Volume Sound-Value
		 */
		public void setValueFactor (int p_Volume)
		{
			m_ValueFactor = p_Volume;
		}

		/**
		 * set Value Use.
		 *
		 * @param p_ValueUse Value Use
		 */
		public void setValueUse (byte p_ValueUse)
		{
			m_ValueUse = p_ValueUse;
		}

		/**
		 * set Track.
		 *
		 * @param p_Track Track
		 */
		public void setTrack (int p_Track)
		{
			m_Track = p_Track;
		}

		/**
		 * set Description.
		 *
		 * @param p_Description description
		 */
		public void setRemark (String p_Description)
		{
			m_Remark = p_Description;
		}

		/**
		 * set TimeDelay.
		 *
		 * @param p_Delay timeDelay
		 */
		public void setDelay (long p_Delay)
		{
			// Negative delays are stored as 0. ReportSPITType.setDelay keeps negative values.
			if (p_Delay < 0)
			{
				p_Delay = 0;
			}
			m_Delay = p_Delay;
		}

		/**
		 * set TimeDuration.
		 *
		 * @param p_Duration timeDuration
		 */
		public void setDuration (long p_Duration)
		{
			// Negative durations are stored as 0.
			if (p_Duration < 0)
			{
				p_Duration = 0;
			}
			m_Duration = p_Duration;
		}

		/**
		 * @param p_ActionAssigned action is assigned or not
		 */
		public void setActionAssigned (boolean p_ActionAssigned)
		{
			m_ActionAssigned = p_ActionAssigned;
		}

		/**
		 * fill data into bytes.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-ReportSPITObject
		 * @return true if successful, false if not successful.
		 */
		public boolean fillBytes (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			if (m_Header.fillBytes(p_Bytes) == false)
			{
				return false;
			}

			try
			{
				// Writes the same 339-byte layout that parse reads. Any null string member makes
				// setString throw, so this returns false.
				m_ParseOffset = m_Header.getBytesCount ();

				m_ParseOffset += setInt (m_BytesCount, p_Bytes, m_ParseOffset);

				m_ParseOffset += setBoolean (m_Confirmed, p_Bytes, m_ParseOffset);

				m_ParseOffset += setString (m_SPITObjectID, p_Bytes, m_ParseOffset, 41);

				m_ParseOffset += setBoolean (m_Fixed, p_Bytes, m_ParseOffset);

				m_ParseOffset += setBoolean (m_ServerRemote, p_Bytes, m_ParseOffset);

				m_ParseOffset += setString (m_SPITObjectName, p_Bytes, m_ParseOffset, 64);

				m_ParseOffset += setString (m_SPITTypeID, p_Bytes, m_ParseOffset, 41);

				m_ParseOffset += setString (m_ServerParams, p_Bytes, m_ParseOffset, 64);

				m_ParseOffset += setLong (m_FrameStart, p_Bytes, m_ParseOffset);

				m_ParseOffset += setLong (m_FrameLength, p_Bytes, m_ParseOffset);

				m_ParseOffset += setLong (m_FrameFadeInLength, p_Bytes, m_ParseOffset);

				m_ParseOffset += setLong (m_FrameFadeOutLength, p_Bytes, m_ParseOffset);

				m_ParseOffset += setInt (m_ValueFactor, p_Bytes, m_ParseOffset);

				m_ParseOffset += setByte (m_ValueUse, p_Bytes, m_ParseOffset);

				m_ParseOffset += setInt (m_Track, p_Bytes, m_ParseOffset);

				m_ParseOffset += setString (m_Remark, p_Bytes, m_ParseOffset, 64);

				m_ParseOffset += setLong (m_Delay, p_Bytes, m_ParseOffset);

				m_ParseOffset += setLong (m_Duration, p_Bytes, m_ParseOffset);

				m_ParseOffset += setBoolean (m_ActionAssigned, p_Bytes, m_ParseOffset);

			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}


	}

	/**
	 * OPPart of SPIT_Message-RemoveSPITObject.
	 */
	public static class RemoveSPITObject extends OPPart
	{
		// #########
		// statics
		// #########

		/**
		 * OP-Flag = OperationsFlag = Operation Code = OPCode
		 */
		public static final int OPFLAG = 33;

		/**
		 * Size of this SPITMessage-Part in Bytes (without the Header).
		 */
		public static final int BYTESLENGTH =
				4 + // BytesCount
						41; // SPITObjectID
		// Length of all = 45 Byte

		// ##########
		// members
		// ##########
		private String m_SPITObjectID;


		/**
		 * initialize Class.
		 *
		 */
		private void initMembers()
		{
			m_SPITObjectID = "";
			m_BytesCount = BYTESLENGTH;
		}

		/**
		 * constructor by reference and OP-flag.
		 * @param p_Header reference to Header
		 */
		public RemoveSPITObject(Header p_Header)
		{
			super (p_Header, OPFLAG);
			initMembers ();
		}

		/**
		 * parse Bytes to get Data.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-RemoveSPITObject
		 * @return true if successful, false if not successful.
		 */
		@Override
		public boolean parse (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			int intOPFlag = m_Header.getOPFlag ();
			if (intOPFlag != OPFLAG)
			{
				return false;
			}

			try
			{
				// Reads 4 + 41 = 45 bytes: the part's BytesCount and the object ID.
				m_ParseOffset = m_Header.getBytesCount ();

				m_BytesCount = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;

				m_SPITObjectID = SPIT_Message.getString (p_Bytes, m_ParseOffset, 41);
				m_ParseOffset += 41;

			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

		/**
		 *
		 * @return String SPITObjectID
		 */
		public String getID ()
		{
			return m_SPITObjectID;
		}


		/**
		 * constructor without parameters.
		 *
		 */
		public RemoveSPITObject()
		{
			initMembers ();

			m_Header = new Header (SPITVERSION, OPFLAG);
			super.setHeader (m_Header);
			m_ParseOffset = Header.BYTESLENGTH;
		}


		/**
		 * set ObjectID.
		 *
		 * @param p_ID String ObjectID
		 */
		public void setID (String p_ID)
		{
			m_SPITObjectID = p_ID;
		}


		/**
		 * fill data into bytes.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-RemoveSPITObject
		 * @return true if successful, false if not successful.
		 */
		public boolean fillBytes (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			if (m_Header.fillBytes(p_Bytes) == false)
			{
				return false;
			}

			try
			{
				// A null object ID makes setString throw, so this returns false.
				m_ParseOffset = m_Header.getBytesCount ();

				m_ParseOffset += setInt (m_BytesCount, p_Bytes, m_ParseOffset);

				m_ParseOffset += setString (m_SPITObjectID, p_Bytes, m_ParseOffset, 41);
			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

	}



	// #########
	// Play it!
	// #########

	/**
	 * OPPart of SPIT_Message-PlaySPITStart.
	 *
	 */
	public static class PlaySPITStart extends OPPart
	{
		// #########
		// statics
		// #########

		/**
		 * OP-Flag = OperationsFlag = Operation Code = OPCode
		 */
		public static final int OPFLAG = 37;

		/**
		 * Size of this SPITMessage-Part in Bytes (without the Header).
		 */
		public static final int BYTESLENGTH =
				4 + // BytesCount
						41 + // PlayerID
						64 + // PlayerName
						1 + // PlayerType
						1 + // PlayerIsRunning
						8; // Time
		// Length of all = 119 Byte

		// ##########
		// members
		// ##########
		private String m_PlayerID;
		private String m_PlayerName;
		private byte m_PlayerType;
		private boolean m_PlayerIsRunning;
		private long m_Time;



		/**
		 * initialize Class.
		 *
		 */
		private void initMembers()
		{
			m_PlayerID = "";
			m_PlayerName = "";
			m_PlayerType = PLAYERTYPE_DISCRETE;
			m_Time = 0;
			m_PlayerIsRunning = false;
			m_BytesCount = BYTESLENGTH;
		}



		/**
		 * constructor with reference parameter.
		 *
		 * @param p_Header reference to Header
		 */
		public PlaySPITStart (Header p_Header)
		{
			super (p_Header, OPFLAG);
			initMembers ();
		}

		/**
		 * parse Bytes to get Data.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-PlaySPITStart
		 * @return true if successful, false if not successful.
		 */
		@Override
		public boolean parse (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			int intOPFlag = m_Header.getOPFlag ();
			if (intOPFlag != OPFLAG)
			{
				return false;
			}

			try
			{
				// Reads 4 + 41 + 64 + 1 + 1 + 8 = 119 bytes after the header offset.
				m_ParseOffset = m_Header.getBytesCount ();

				m_BytesCount = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;

				m_PlayerID = SPIT_Message.getString (p_Bytes, m_ParseOffset, 41);
				m_ParseOffset += 41;

				m_PlayerName = SPIT_Message.getString (p_Bytes, m_ParseOffset, 64);
				m_ParseOffset += 64;

				// Player type is a signed byte. The PLAYERTYPE constants 0 to 2 fit, but other
				// values are not checked.
				m_PlayerType = SPIT_Message.getByte (p_Bytes, m_ParseOffset);
				m_ParseOffset += 1;

				m_PlayerIsRunning = SPIT_Message.getBoolean (p_Bytes, m_ParseOffset);
				m_ParseOffset += 1;

				m_Time = SPIT_Message.getLong (p_Bytes, m_ParseOffset);
				m_ParseOffset += 8;
			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

		/**
		 * get PlayerID.
		 *
		 * @return String PlayerID
		 */
		public String getPlayerID ()
		{
			return m_PlayerID;
		}

		/**
		 * get PlayerName.
		 *
		 * @return String PlayerName
		 */
		public String getPlayerName ()
		{
			return m_PlayerName;
		}

		/**
		 * get PlayerType.
		 *
		 * @return byte PlayerType (0=Discrete, 1=Continious, 2=Main)
		 */
		public byte getPlayerType ()
		{
			return m_PlayerType;
		}

		/**
		 * get PlayerIsRunning.
		 *
		 * @return boolean PlayerIsRunning
		 */
		public boolean getPlayerIsRunning ()
		{
			return m_PlayerIsRunning;
		}

		/**
		 * get Time.
		 *
		 * @return long Time
		 */
		public long getTime()
		{
			return m_Time;
		}



		/**
		 * constructor without parameters.
		 */
		public PlaySPITStart()
		{
			initMembers ();

			m_Header = new Header (SPITVERSION, OPFLAG);
			super.setHeader (m_Header);
			m_ParseOffset = Header.BYTESLENGTH;
		}


		/**
		 * set PlayerID.
		 * @param p_PlayerID ID of the player (actor)
		 */
		public void setPlayerID (String p_PlayerID)
		{
			if (p_PlayerID == null)
			{
				p_PlayerID = "";
			}
			m_PlayerID = p_PlayerID;
		}

		/**
		 * set PlayerName.
		 * @param p_PlayerName Name of the player (actor)
		 */
		public void setPlayerName (String p_PlayerName)
		{
			if (p_PlayerName == null)
			{
				p_PlayerName = "";
			}
			m_PlayerName = p_PlayerName;
		}

		/**
		 * set PlayerType.
		 * @param p_PlayerType (0=Discrete, 1=Continious, 2=Main)
		 */
		public void setPlayerType (byte p_PlayerType)
		{
			m_PlayerType = p_PlayerType;
		}

		/**
		 * set PlayerIsRunning.
		 * @param p_IsPlaying true = Player is running, false = stopped
		 */
		public void setPlayerIsRunning (boolean p_IsPlaying)
		{
			m_PlayerIsRunning = p_IsPlaying;
		}

		/**
		 * set Time.
		 * @param p_Time Time Position of Players Root-Play-Node
		 */
		public void setTime (long p_Time)
		{
			m_Time = p_Time;
		}


		/**
		 * fill data into bytes.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-PlaySPITStart
		 * @return true if successful, false if not successful.
		 */
		public boolean fillBytes (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			if (m_Header.fillBytes(p_Bytes) == false)
			{
				return false;
			}

			try
			{
				// Both player setters turn null into "", so only a bad offset or a short array
				// makes this fail.
				m_ParseOffset = m_Header.getBytesCount ();

				m_ParseOffset += setInt (m_BytesCount, p_Bytes, m_ParseOffset);

				m_ParseOffset += setString (m_PlayerID, p_Bytes, m_ParseOffset, 41);

				m_ParseOffset += setString (m_PlayerName, p_Bytes, m_ParseOffset, 64);

				m_ParseOffset += setByte (m_PlayerType, p_Bytes, m_ParseOffset);

				m_ParseOffset += setBoolean (m_PlayerIsRunning, p_Bytes, m_ParseOffset);

				m_ParseOffset += setLong (m_Time, p_Bytes, m_ParseOffset);
			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}


	}

	/**
	 * OPPart of SPIT_Message-PlaySPITObject.
	 */
	public static class PlaySPITObject extends OPPart
	{
		// #########
		// statics
		// #########

		/**
		 * OP-Flag = OperationsFlag = Operation Code = OPCode
		 */
		public static final int OPFLAG = 38;

		/**
		 * Size of this SPITMessage-Part in Bytes (without the Header).
		 */
		public static final int BYTESLENGTH =
				4 + // BytesCount
						41 + // PlayerID
						41 + // SPITObjectID
						8 + // FrameInside
						1 + // PlayPrePosition
						4 + // Value / Factor
						1; // ValueFlag
		// Length of all = 100 Byte

		// ##########
		// members
		// ##########
		private String m_PlayerID;
		private String m_SPITObjectID;
		private long m_FrameInsideObject;
		private boolean m_PlayPrePosition;
		private int m_Value;
		private byte m_ValueFlag;



		/**
		 * initialize class.
		 */
		private void initMembers()
		{
			// m_PlayPrePosition is not reset here; it starts false only as a Java field default.
			m_PlayerID = "";
			m_SPITObjectID = "";
			m_FrameInsideObject = 0;
			m_Value = 0;
			m_ValueFlag = VALUEFLAG_DIRECT;
			m_BytesCount = BYTESLENGTH;
		}

		/**
		 * constructor with reference and OP parameters.
		 * @param p_Header reference of header
		 */
		public PlaySPITObject(Header p_Header)
		{
			super (p_Header, OPFLAG);
			initMembers ();
		}

		/**
		 * parse Bytes to get Data.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-PlaySPITObject
		 * @return true if successful, false if not successful.
		 */
		@Override
		public boolean parse (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			int intOPFlag = m_Header.getOPFlag ();
			if (intOPFlag != OPFLAG)
			{
				return false;
			}

			try
			{
				// Reads 4 + 41 + 41 + 8 + 1 + 4 + 1 = 100 bytes after the header offset.
				m_ParseOffset = m_Header.getBytesCount ();

				m_BytesCount = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;

				m_PlayerID = SPIT_Message.getString (p_Bytes, m_ParseOffset, 41);
				m_ParseOffset += 41;

				m_SPITObjectID = SPIT_Message.getString (p_Bytes, m_ParseOffset, 41);
				m_ParseOffset += 41;

				m_FrameInsideObject = SPIT_Message.getLong (p_Bytes, m_ParseOffset);
				m_ParseOffset += 8;

				m_PlayPrePosition = SPIT_Message.getBoolean (p_Bytes, m_ParseOffset);
				m_ParseOffset += 1;

				m_Value = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;

				// A signed byte. The VALUEFLAG constants 0 to 2 fit, but other values are passed
				// through.
				m_ValueFlag = SPIT_Message.getByte (p_Bytes, m_ParseOffset);
				m_ParseOffset += 1;

			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

		/**
		 * get PlayerID.
		 *
		 * @return String PlayerID
		 */
		public String getPlayerID ()
		{
			return m_PlayerID;
		}

		/**
		 * get SPITObjektID.
		 *
		 * @return String SPIT-Object ID
		 */
		public String getID ()
		{
			return m_SPITObjectID;
		}

		/**
		 * get FrameInsideObject.
		 *
		 * @return long FrameInsideObject
		 */
		public long getFrameInsideObject ()
		{
			return m_FrameInsideObject;
		}

		/**
		 * get PlayPrePosition.
		 *
		 * @return boolean PlayPrePosition
		 */
		public boolean getPlayPrePosition ()
		{
			return m_PlayPrePosition;
		}

		/**
		 * get Value.
		 *
		 * @return int value
		 */
		public int getValue()
		{
			return m_Value;
		}

		/**
		 * get ValueFlag.
		 *
		 * @return byte ValueFlag
		 */
		public byte getValueFlag ()
		{
			return m_ValueFlag;
		}

		/**
		 * Constructor without parameters.
		 */
		public PlaySPITObject()
		{
			initMembers ();

			m_Header = new Header (SPITVERSION, OPFLAG);
			super.setHeader (m_Header);
			m_ParseOffset = Header.BYTESLENGTH;
		}

		/**
		 * @param p_PlayerID ID of Player (Actor)
		 */
		public void setPlayerID (String p_PlayerID)
		{
			if (p_PlayerID == null)
			{
				p_PlayerID = "";
			}
			m_PlayerID = p_PlayerID;
		}

		/**
		 * @param p_ID ID of SPIT-Object
		 */
		public void setID (String p_ID)
		{
			m_SPITObjectID = p_ID;
		}

		/**
		 * Set Player Time / Position in SPIT_Object (Frame inside the object).
		 * @param p_TimeInside in Frames
		 */
		public void setFrameInsideObject (long p_TimeInside)
		{
			m_FrameInsideObject = p_TimeInside;
		}

		/**
		 * set PlayPrePosition.
		 * @param p_PlayOldPosition PlayPrePosition, so the object to play is not the "current valid" but is the "next valid" object
		 */
		public void setPlayPrePosition (boolean p_PlayOldPosition)
		{
			m_PlayPrePosition = p_PlayOldPosition;
		}

		/**
		 * set Value.
		 *
		 * @param p_Value Value
		 */
		public void setValue (int p_Value)
		{
			m_Value = p_Value;
		}

		/**
		 * set ValueFlag.
		 *
		 * @param p_ValueFlag ValueFlag
		 */
		public void setValueFlag (byte p_ValueFlag)
		{
			m_ValueFlag = p_ValueFlag;
		}


		/**
		 * fill data into bytes.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-PlaySPITObject
		 * @return true if successful, false if not successful.
		 */
		public boolean fillBytes (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			if (m_Header.fillBytes(p_Bytes) == false)
			{
				return false;
			}

			try
			{
				// A null object ID makes setString throw, so this returns false. A null player ID
				// was already turned into "" by its setter.
				m_ParseOffset = m_Header.getBytesCount ();

				m_ParseOffset += setInt (m_BytesCount, p_Bytes, m_ParseOffset);

				m_ParseOffset += setString (m_PlayerID, p_Bytes, m_ParseOffset, 41);

				m_ParseOffset += setString (m_SPITObjectID, p_Bytes, m_ParseOffset, 41);

				m_ParseOffset += setLong (m_FrameInsideObject, p_Bytes, m_ParseOffset);

				m_ParseOffset += setBoolean (m_PlayPrePosition, p_Bytes, m_ParseOffset);

				m_ParseOffset += setInt (m_Value, p_Bytes, m_ParseOffset);

				m_ParseOffset += setByte (m_ValueFlag, p_Bytes, m_ParseOffset);
			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

	}

	/**
	 * OPPart of SPIT_Message-PlaySPITEnd.
	 */
	public static class PlaySPITEnd extends OPPart
	{
		// #########
		// statics
		// #########

		/**
		 * OP-Flag = OperationsFlag = Operation Code = OPCode
		 */
		public static final int OPFLAG = 39;

		/**
		 * Size of this SPITMessage-Part in Bytes (without the Header).
		 */
		public static final int BYTESLENGTH =
				4 + // BytesCount
						41; // PlayerID
		// Length of all = 45 Byte

		// ##########
		// members
		// ##########
		private String m_PlayerID;



		/**
		 * initializes the class.
		 */
		private void initMembers()
		{
			m_PlayerID = "";
			m_BytesCount = BYTESLENGTH;
		}

		/**
		 * constructor with reference and OP parameters.
		 * @param p_Header reference of Header
		 */
		public PlaySPITEnd(Header p_Header)
		{
			super (p_Header, OPFLAG);
			initMembers ();
		}

		/**
		 * parse Bytes to get Data.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-PlaySPITEnd
		 * @return true if successful, false if not successful.
		 */
		@Override
		public boolean parse (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			int intOPFlag = m_Header.getOPFlag ();
			if (intOPFlag != OPFLAG)
			{
				return false;
			}

			try
			{
				// Reads 4 + 41 = 45 bytes: the part's BytesCount and the player ID.
				m_ParseOffset = m_Header.getBytesCount ();

				m_BytesCount = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;

				m_PlayerID = SPIT_Message.getString (p_Bytes, m_ParseOffset, 41);
				m_ParseOffset += 41;

			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

		/**
		 * get PlayerID.
		 *
		 * @return String PlayerID
		 */
		public String getPlayerID ()
		{
			return m_PlayerID;
		}


		/**
		 * Constructor without parameters.
		 */
		public PlaySPITEnd()
		{
			initMembers ();

			m_Header = new Header (SPITVERSION, OPFLAG);
			super.setHeader (m_Header);
			m_ParseOffset = Header.BYTESLENGTH;
		}


		/**
		 * @param p_PlayerID ID of Player
		 */
		public void setPlayerID (String p_PlayerID)
		{
			if (p_PlayerID == null)
			{
				p_PlayerID = "";
			}
			m_PlayerID = p_PlayerID;
		}

		/**
		 * fill data into bytes.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-PlaySPITEnd
		 * @return true if successful, false if not successful.
		 */
		public boolean fillBytes (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			if (m_Header.fillBytes(p_Bytes) == false)
			{
				return false;
			}

			try
			{
				m_ParseOffset = m_Header.getBytesCount ();

				m_ParseOffset += setInt (m_BytesCount, p_Bytes, m_ParseOffset);

				m_ParseOffset += setString (m_PlayerID, p_Bytes, m_ParseOffset, 41);
			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

	}

	/**
	 * OPPart of SPIT_Message-ReportPlayStatus.
	 */
	public static class ReportPlayStatus extends OPPart
	{
		// #########
		// statics
		// #########

		/**
		 * OP-Flag = OperationsFlag = Operation Code = OPCode
		 */
		public static final int OPFLAG = 40;

		/**
		 * Size of this SPITMessage-Part in Bytes (without the Header).
		 */
		public static final int BYTESLENGTH =
				4 + // BytesCount
						41 + // SPITObjectID
						8 + // PlayTime inside
						4; // PlayValue
		// Length of all = 57 Bytes


		// ##########
		// members
		// ##########

		private String m_SPITObjectID;
		private long m_FrameInsideObject;
		private int m_Value;

		/**
		 * initializes the class.
		 *
		 */
		private void initMembers()
		{
			m_SPITObjectID = "";
			m_FrameInsideObject = 0;
			m_Value = 0;
			m_BytesCount = BYTESLENGTH;
		}

		/**
		 * constructor with reference parameter.
		 * @param p_Header reference of Header
		 */
		public ReportPlayStatus (Header p_Header)
		{
			super (p_Header, OPFLAG);
			initMembers ();
		}

		/**
		 * parse Bytes to get Data.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-ReportPlayStatus
		 * @return true if successful, false if not successful.
		 */
		@Override
		public boolean parse (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			int intOPFlag = m_Header.getOPFlag ();
			if (intOPFlag != OPFLAG)
			{
				return false;
			}

			try
			{
				// Reads 4 + 41 + 8 + 4 = 57 bytes after the header offset.
				m_ParseOffset = m_Header.getBytesCount ();

				m_BytesCount = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;

				m_SPITObjectID = SPIT_Message.getString (p_Bytes, m_ParseOffset, 41);
				m_ParseOffset += 41;

				m_FrameInsideObject = SPIT_Message.getLong (p_Bytes, m_ParseOffset);
				m_ParseOffset += 8;

				m_Value = SPIT_Message.getInt (p_Bytes, m_ParseOffset);
				m_ParseOffset += 4;

			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

		/**
		 * get SPIT-ObjektID.
		 * @return String SPITObjectID
		 */
		public String getID ()
		{
			return m_SPITObjectID;
		}

		/**
		 * get FrameInsideObject.
		 * @return long FrameInsideObject
		 */
		public long getFrameInsideObject ()
		{
			return m_FrameInsideObject;
		}

		/**
		 * get Value.
		 * @return int Value
		 */
		public int getValue ()
		{
			return m_Value;
		}


		/**
		 * Constructor without parameters.
		 */
		public ReportPlayStatus()
		{
			initMembers ();

			m_Header = new Header (SPITVERSION, OPFLAG);
			super.setHeader (m_Header);
			m_ParseOffset = Header.BYTESLENGTH;
		}


		/**
		 * @param p_ID ID of SPIT object
		 */
		public void setID (String p_ID)
		{
			m_SPITObjectID = p_ID;
		}

		/**
		 * @param p_TimeInside Time / Position inside SPIT_Object in Frames
		 */
		public void setFrameInsideObject (long p_TimeInside)
		{
			m_FrameInsideObject = p_TimeInside;
		}

		/**
		 * @param p_Value value
		 */
		public void setValue (int p_Value)
		{
			m_Value = p_Value;
		}


		/**
		 * fill data into bytes.
		 *
		 * @param p_Bytes
		 *            Bytes with SPIT_Message-ReportPlayStatus
		 * @return true if successful, false if not successful.
		 */
		public boolean fillBytes (byte[] p_Bytes)
		{

			if (p_Bytes == null)
			{
				return false;
			}

			if (m_Header == null)
			{
				return false;
			}

			if (m_Header.fillBytes(p_Bytes) == false)
			{
				return false;
			}

			try
			{
				// A null object ID makes setString throw, so this returns false.
				m_ParseOffset = m_Header.getBytesCount ();

				m_ParseOffset += setInt (m_BytesCount, p_Bytes, m_ParseOffset);

				m_ParseOffset += setString (m_SPITObjectID, p_Bytes, m_ParseOffset, 41);

				m_ParseOffset += setLong (m_FrameInsideObject, p_Bytes, m_ParseOffset);

				m_ParseOffset += setInt (m_Value, p_Bytes, m_ParseOffset);
			}
			catch (Exception e)
			{
				return false;
			}
			return true;
		}

	}



	// #########
	// Tools
	// #########

	/**
	 * Generate new Byte-Array for SPIT_Message-Data.
	 *
	 * @param p_OPPart OPPart object with a contained header
	 * @return Byte-Array or null if not successful.
	 */
	public static byte[] createByteArray (OPPart p_OPPart)
	{
		if (p_OPPart == null)
		{
			return null;
		}

		int intBytesCount = 0;

		try
		{
			// The total array size is the header's BytesCount plus the op part's own BytesCount.
			// Example: a new Connect gives 99 + 304 = 403 bytes. A null header or a negative sum
			// lands in the catch and returns null.
			intBytesCount = p_OPPart.getHeader ().getBytesCount ();
			intBytesCount += p_OPPart.getBytesCount ();

			// The array starts all zero, so unused bytes after each string's terminator are 0 on
			// the first fill.
			byte[] o_ByteArray = new byte[intBytesCount];
			return o_ByteArray;
		}
		catch (Exception e)
		{
		}

		return null;

	}

	/**
	 * Fill String into Byte-Array of null-terminated standard character
	 * set.
	 *
	 * @param p_String
	 *            String to transform into Bytes.
	 * @param p_Bytes
	 *            Array of Bytes where to fill String for result.
	 * @param p_Offset
	 *            Offset in Bytes.
	 * @param p_Length
	 *            Max size of String in Bytes in the Byte-Array.
	 * @return Number to count the Bytes filled.
	 * @throws Exception - throws parse error
	 */
	public static int setString (String p_String, byte[] p_Bytes, int p_Offset, int p_Length)
			throws Exception
	{
		// out as null-terminated String
		if (p_String == null)
		{
			// A null string is refused rather than written as empty. This is why setters without a
			// null guard make fillBytes return false.
			throw new Exception (s_ParseError);
		}
		if (p_Offset < 0)
		{
			throw new Exception (s_ParseError);
		}

		// One byte of every field is kept for the terminator. A 41-byte field holds at most 40
		// characters, and a 1-byte field holds only the empty string.
		int intMaxStringLength = (p_Length - 1);
		// p_Length must be at least 1 so that there is room for the terminator.
		if (intMaxStringLength < 0)
		{
			throw new Exception (s_ParseError + " at byte " + p_Offset);
		}

		// # checks
		if (p_Bytes == null
				|| p_Bytes.length < (p_Offset + p_Length))
		{
			throw new Exception (s_ParseError + " at byte " + p_Offset);
		}

		StringBuilder o_StringBuilder = new StringBuilder (p_Length);
		// Longer strings are cut by character count, not rejected. Example: a 50-character ID
		// written into a 41-byte field keeps its first 40 characters.
		if (p_String.length() > intMaxStringLength)
		{
			// only append first "expected" string arts
			o_StringBuilder.append (p_String, 0, intMaxStringLength);
		}
		else
		{
			// append string
			o_StringBuilder.append (p_String);
		}

		// ISO-8859-15 encodes every character as exactly one byte, and unmappable characters get a
		// one-byte replacement. So the encoded length equals the truncated character count and
		// never exceeds p_Length - 1.
		byte[] o_StringBytes = o_StringBuilder.toString().getBytes (CHARSET);
		System.arraycopy (
				o_StringBytes, 0,
				p_Bytes, p_Offset, o_StringBytes.length);

		// set null-termination directly behind the written string
		if (o_StringBytes.length < p_Length)
		{
			// Only the terminator byte is written. Bytes after it keep whatever the array held
			// before, which readers ignore because getString stops at the first zero.
			p_Bytes[p_Offset + o_StringBytes.length] = 0;
		}

		// Returns the full field width, not the encoded length. Callers add this to their offset,
		// so every following field stays at a fixed position whatever the string length.
		return p_Length;
	}

	/**
	 * Get null-terminated String from Bytes-Array receiving in standard character set.
	 *
	 * @param p_Bytes for null-terminated String.
	 * @param p_Offset Offset in Bytes
	 * @param p_Length Max size of String in Bytes, where to search for the 0-Terminaten-Character
	 * @return String read.
	 * @throws Exception - throws parse error
	 */
	public static String getString (byte[] p_Bytes, int p_Offset, int p_Length)
			throws Exception
	{
		if (p_Offset < 0)
		{
			// Negative offsets are refused up front; the length check below alone would not catch
			// them.
			throw new Exception (s_ParseError + " at byte " + p_Offset);
		}

		// # checks
		if (p_Bytes == null
				|| p_Bytes.length < (p_Offset + p_Length))
		{
			throw new Exception (s_ParseError + " at byte " + p_Offset);
		}

		// read as null-terminated String
		int intPos = 0;
		// Scan at most p_Length bytes for the zero terminator. A field whose first byte is 0
		// yields "". A field with no zero anywhere in its width is rejected, so the whole op part
		// fails to parse.
		while (intPos < p_Length
				&& p_Bytes[p_Offset + intPos] != 0)
		{
			intPos++;
		}
		// intPos equals p_Length only when every byte of the field is non-zero. Example: a 41-byte
		// ID field filled with 41 letters throws here, while 40 letters followed by a 0 parse
		// fine.
		if (intPos >= p_Length)
		{
			// terminating zero not found
			throw new Exception (s_ParseError + " at byte " + p_Offset);
		}

		// Decodes only the bytes before the terminator, using the same single-byte charset
		// setString encodes with.
		String o_Result = new String (p_Bytes, p_Offset, intPos, SPIT_Message.CHARSET);

		return o_Result;
	}

	/**
	 * Receive an int from the next 4 bytes of the p_Offset.
	 *
	 * @param p_Bytes for bytes
	 * @param p_Offset Offset in Bytes
	 * @return int result
	 * @throws Exception to parse error
	 */
	public static int getInt (byte[] p_Bytes, int p_Offset)
			throws Exception
	{
		// Needs 4 bytes from p_Offset; a shorter array throws, and the callers' catch blocks turn
		// that into a false parse.
		if (p_Offset < 0)
		{
			throw new Exception (s_ParseError + " at byte " + p_Offset);
		}

		// # checks
		if (p_Bytes == null
				|| p_Bytes.length < (p_Offset + 4))
		{
			throw new Exception (s_ParseError + " at byte " + p_Offset);
		}

		int intValue = 0;

		// Little-endian: the lowest byte comes first. Example: bytes 0x2C 0x01 0x00 0x00 give 300.
		// Bytes 0xFF 0xFF 0xFF 0xFF give -1, because the shift by 24 lands in the sign bit.
		intValue += (p_Bytes[p_Offset] & 0xff);
		intValue += (p_Bytes[p_Offset + 1] & 0xff) << 8;
		intValue += (p_Bytes[p_Offset + 2] & 0xff) << 16;
		intValue += (p_Bytes[p_Offset + 3] & 0xff) << 24;

		return intValue;
	}

	/**
	 * Receive a long from the next 8 bytes of the p_Offset.
	 *
	 * @param p_Bytes for bytes
	 * @param p_Offset Offset in Bytes
	 * @return long result
	 * @throws Exception throws parse error
	 */
	public static long getLong (byte[] p_Bytes, int p_Offset)
			throws Exception
	{
		// Needs 8 bytes from p_Offset; a shorter array throws, and the callers' catch blocks turn
		// that into a false parse.
		if (p_Offset < 0)
		{
			throw new Exception (s_ParseError + " at byte " + p_Offset);
		}

		// # checks
		if (p_Bytes == null
				|| p_Bytes.length < (p_Offset + 8))
		{
			throw new Exception (s_ParseError + " at byte " + p_Offset);
		}

		long intValue = 0;

		// Each byte is masked with 0xffL before shifting, so a byte like 0x80 adds 128 instead of
		// sign-extending. Example: 0x01 followed by seven 0x00 bytes gives 1.
		intValue += (p_Bytes[p_Offset] & 0xffL);
		intValue += (p_Bytes[p_Offset + 1] & 0xffL) << 8;
		intValue += (p_Bytes[p_Offset + 2] & 0xffL) << 16;
		intValue += (p_Bytes[p_Offset + 3] & 0xffL) << 24;
		intValue += (p_Bytes[p_Offset + 4] & 0xffL) << 32;
		intValue += (p_Bytes[p_Offset + 5] & 0xffL) << 40;
		intValue += (p_Bytes[p_Offset + 6] & 0xffL) << 48;
		intValue += (p_Bytes[p_Offset + 7] & 0xffL) << 56;

		return intValue;
	}

	/**
	 * Fill an int into the next 4 bytes of thep_Offset.
	 *
	 * @param p_Value for value fill in
	 * @param p_Bytes for bytes
	 * @param p_Offset Offset in Bytes
	 * @return int Number of bytes filled, always 4
	 * @throws Exception to parse error
	 */
	public static int setInt (int p_Value, byte[] p_Bytes, int p_Offset)
			throws Exception
	{
		// Checks room for all 4 bytes before writing, so a short array is left unchanged.
		if (p_Offset < 0)
		{
			throw new Exception (s_ParseError + " at byte " + p_Offset);
		}

		// # checks
		if (p_Bytes == null
				|| p_Bytes.length < (p_Offset + 4))
		{
			throw new Exception (s_ParseError + " at byte " + p_Offset);
		}

		// Writes little-endian, the inverse of getInt. Example: 403 becomes 0x93 0x01 0x00 0x00.
		p_Bytes[p_Offset + 0] = (byte) (p_Value & 0xff);
		p_Bytes[p_Offset + 1] = (byte) ((p_Value & 0xff00) >> 8);
		p_Bytes[p_Offset + 2] = (byte) ((p_Value & 0xff0000) >> 16);
		// 0xff000000 is a negative int and the shift sign-extends, but the byte cast keeps only
		// the low 8 bits. Example: -1 still writes 0xFF.
		p_Bytes[p_Offset + 3] = (byte) ((p_Value & 0xff000000) >> 24);

		return 4;
	}

	/**
	 * Fill an long into the next 8 bytes of the p_Offset.
	 *
	 * @param p_Value for value
	 * @param p_Bytes for bytes
	 * @param p_Offset Offset in Bytes
	 * @return int Number of bytes filled, always 8
	 * @throws Exception throws parse error
	 */
	public static int setLong (long p_Value, byte[] p_Bytes, int p_Offset)
			throws Exception
	{
		// Checks room for all 8 bytes before writing, so a short array is left unchanged.
		if (p_Offset < 0)
		{
			throw new Exception (s_ParseError + " at byte " + p_Offset);
		}

		// # checks
		if (p_Bytes == null
				|| p_Bytes.length < (p_Offset + 8))
		{
			throw new Exception (s_ParseError + " at byte " + p_Offset);
		}

		// Writes little-endian in the same order getLong reads. The byte casts discard the sign
		// extension from shifting the top mask.
		p_Bytes[p_Offset + 0] = (byte) (p_Value & 0xffL);
		p_Bytes[p_Offset + 1] = (byte) ((p_Value & 0xff00L) >> 8);
		p_Bytes[p_Offset + 2] = (byte) ((p_Value & 0xff0000L) >> 16);
		p_Bytes[p_Offset + 3] = (byte) ((p_Value & 0xff000000L) >> 24);
		p_Bytes[p_Offset + 4] = (byte) ((p_Value & 0xff00000000L) >> 32);
		p_Bytes[p_Offset + 5] = (byte) ((p_Value & 0xff0000000000L) >> 40);
		p_Bytes[p_Offset + 6] = (byte) ((p_Value & 0xff000000000000L) >> 48);
		p_Bytes[p_Offset + 7] = (byte) ((p_Value & 0xff00000000000000L) >> 56);

		return 8;
	}

	/**
	 * receive the next byte of the p_Offset as boolean.
	 *
	 * @param p_Bytes for bytes
	 * @param p_Offset Offset in Bytes
	 * @return bolean result
	 * @throws Exception
	 *             parse error
	 */
	public static boolean getBoolean (byte[] p_Bytes, int p_Offset)
			throws Exception
	{
		if (p_Offset < 0)
		{
			throw new Exception (s_ParseError + " at byte " + p_Offset);
		}

		// # checks
		if (p_Bytes == null
				|| p_Bytes.length < (p_Offset + 1))
		{
			throw new Exception (s_ParseError + " at byte " + p_Offset);
		}

		// Java bytes are signed, so only 0x01 to 0x7F read as true. 0x00 and 0x80 to 0xFF read as
		// false. setBoolean writes only 0 or 1, so values written here round-trip.
		if (p_Bytes[p_Offset] > 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * fill boolean value into the next byte of the p_Offset.
	 *
	 * @param p_Value for value
	 * @param p_Bytes for bytes
	 * @param p_Offset Offset in Bytes
	 * @return int Number of bytes filled always 1
	 * @throws Exception to parse error
	 */
	public static int setBoolean (boolean p_Value, byte[] p_Bytes, int p_Offset)
			throws Exception
	{
		if (p_Offset < 0)
		{
			throw new Exception (s_ParseError + " at byte " + p_Offset);
		}

		// # checks
		if (p_Bytes == null
				|| p_Bytes.length < (p_Offset + 1))
		{
			throw new Exception (s_ParseError + " at byte " + p_Offset);
		}

		// Only 0 and 1 are written, both of which getBoolean reads back as the same value.
		if (p_Value == false)
		{
			p_Bytes[p_Offset] = 0;
		}
		else
		{
			p_Bytes[p_Offset] = 1;
		}

		return 1;
	}

	/**
	 * receive the next byte of the p_Offset as byte.
	 *
	 * @param p_Bytes for bytes
	 * @param p_Offset Offset in Bytes
	 * @return byte result
	 * @throws Exception
	 *             parse error
	 */
	public static byte getByte (byte[] p_Bytes, int p_Offset)
			throws Exception
	{
		if (p_Offset < 0)
		{
			throw new Exception (s_ParseError + " at byte " + p_Offset);
		}

		// # checks
		if (p_Bytes == null
				|| p_Bytes.length < (p_Offset + 1))
		{
			throw new Exception (s_ParseError + " at byte " + p_Offset);
		}

		// The value is returned signed, -128 to 127. A wire byte 0xFF comes back as -1.
		return p_Bytes[p_Offset];
	}

	/**
	 * fill byte into the next byte of the p_Offset.
	 *
	 * @param p_Value for value
	 * @param p_Bytes for bytes
	 * @param p_Offset Offset in Bytes
	 * @return int Number of bytes filled always 1
	 * @throws Exception parse error
	 */
	public static int setByte (int p_Value, byte[] p_Bytes, int p_Offset)
			throws Exception
	{
		if (p_Offset < 0)
		{
			throw new Exception (s_ParseError + " at byte " + p_Offset);
		}

		// # checks
		if (p_Bytes == null
				|| p_Bytes.length < (p_Offset + 1))
		{
			throw new Exception (s_ParseError + " at byte " + p_Offset);
		}

		// Only the low 8 bits are kept. Example: 300 writes 0x2C, and 255 writes 0xFF, which
		// getByte reads back as -1.
		p_Bytes[p_Offset] = (byte) (p_Value & 0xff);

		return 1;
	}

	/**
	 * create SPIT_Message Connect.
	 * @param p_ClientComputerName client computer name
	 * @param p_ClientName client name
	 * @param p_LoginName login name
	 * @param p_LoginPassword password
	 * @param p_ServerIP server IP - address
	 * @param p_Serverport server port
	 * @return SPIT_Message
	 */
	public static SPIT_Message createConnect (
			String p_ClientComputerName,
			String p_ClientName,
			String p_LoginName,
			String p_LoginPassword,
			String p_ServerIP,
			int p_Serverport)
	{

		Connect o_Connect = new Connect ();

		o_Connect.setClientComputerName (p_ClientComputerName);

		o_Connect.setClientName (p_ClientName);

		o_Connect.setLoginName (p_LoginName);

		o_Connect.setLoginPassword (p_LoginPassword);

		o_Connect.setServerIP (p_ServerIP);

		// Out-of-range ports are stored as 0 by setServerPort instead of being rejected.
		o_Connect.setServerPort (p_Serverport);


		SPIT_Message o_SPIT_Message = new SPIT_Message (o_Connect);

		return o_SPIT_Message;
	}

	/**
	 * create SPIT_Message ConnectAnswer.
	 * @param p_ConnectOK Connection-Result
	 * @param p_ServerComputerName server computer name string
	 * @param p_ServerName server name string
	 * @param p_ServerStepTime server step time in ms
	 * @return SPIT_Message object
	 */
	public static SPIT_Message createConnectAnswer (
			boolean p_ConnectOK,
			String p_ServerComputerName,
			String p_ServerName,
			int p_ServerStepTime)
	{

		ConnectAnswer o_ConnectAnswer = new ConnectAnswer ();

		o_ConnectAnswer.setConnected (p_ConnectOK);

		o_ConnectAnswer.setServerComputerName (p_ServerComputerName);

		o_ConnectAnswer.setServerName (p_ServerName);

		// Negative step times become 1 through setStepTime; 0 is kept.
		o_ConnectAnswer.setStepTime (p_ServerStepTime);

		SPIT_Message o_SPIT_Message = new SPIT_Message (o_ConnectAnswer);

		return o_SPIT_Message;
	}

	/**
	 * @return SPIT_Message object
	 */
	public static SPIT_Message createDisconnect()
	{

		// The Disconnect op part carries only its BytesCount, so the message is 99 + 4 = 103
		// bytes.
		Disconnect o_Disconnect = new Disconnect();

		SPIT_Message o_SPIT_Message = new SPIT_Message (o_Disconnect);

		return o_SPIT_Message;
	}

	/**
	 * @param p_ProjectID project id
	 * @param p_ProjectName project name
	 * @param p_ServerTimeResolution server time resolution
	 * @return SPIT_Message object
	 */
	public static SPIT_Message createReportSPITProject (String p_ProjectID, String p_ProjectName, int p_ServerTimeResolution)
	{
		ReportSPITProject o_ReportSPITProject = new ReportSPITProject ();

		o_ReportSPITProject.setProjectID (p_ProjectID);

		o_ReportSPITProject.setProjectName (p_ProjectName);

		o_ReportSPITProject.setFramesPerSecond (p_ServerTimeResolution);


		SPIT_Message o_SPIT_Message = new SPIT_Message (o_ReportSPITProject);

		return o_SPIT_Message;
	}

	/**
	 * @param p_ProjectID id project
	 * @return SPIT_Message object
	 */
	public static SPIT_Message createCloseSPITProject (String p_ProjectID)
	{
		CloseSPITProject o_CloseSPITProject = new CloseSPITProject ();

		o_CloseSPITProject.setProjectID (p_ProjectID);

		SPIT_Message o_SPIT_Message = new SPIT_Message (o_CloseSPITProject);

		return o_SPIT_Message;
	}

	/**
	 * @return SPIT_Message object
	 */
	public static SPIT_Message createRequestProjectTransfer ()
	{
		RequestProjectTransfer o_RequestProjectTransfer = new RequestProjectTransfer ();

		SPIT_Message o_SPIT_Message = new SPIT_Message (o_RequestProjectTransfer);

		return o_SPIT_Message;
	}

	/**
	 * @return SPIT_Message object
	 */
	public static SPIT_Message createStartProjectTransfer()
	{
		StartProjectTransfer o_StartProjectTransfer = new StartProjectTransfer ();

		SPIT_Message o_SPIT_Message = new SPIT_Message (o_StartProjectTransfer);

		return o_SPIT_Message;
	}

	/**
	 * @return SPIT_Message object
	 */
	public static SPIT_Message createEndProjectTransfer()
	{
		EndProjectTransfer o_EndProjectTransfer = new EndProjectTransfer ();

		SPIT_Message o_SPIT_Message = new SPIT_Message (o_EndProjectTransfer);

		return o_SPIT_Message;
	}

	/**
	 * @param p_SPIT_Type_Interface SPIT_Type_Interface
	 * @return SPIT_Message object
	 */
	public static SPIT_Message createReportSPITType (SPIT_Type_Interface p_SPIT_Type_Interface)
	{
		// A null type returns null instead of a message.
		if (p_SPIT_Type_Interface == null)
		{
			return null;
		}

		ReportSPITType o_ReportSPITType = new ReportSPITType ();

		o_ReportSPITType.setConfirmed (p_SPIT_Type_Interface.getConfirmed ());

		o_ReportSPITType.setID (p_SPIT_Type_Interface.getID ());

		o_ReportSPITType.setFixed (p_SPIT_Type_Interface.getFixed ());

		o_ReportSPITType.setServerRemote (p_SPIT_Type_Interface.getServerRemote ());

		o_ReportSPITType.setServerProjectIndepended (p_SPIT_Type_Interface.getServerProjectIndepended ());

		o_ReportSPITType.setGroupName (p_SPIT_Type_Interface.getGroupName ());

		o_ReportSPITType.setName (p_SPIT_Type_Interface.getName ());

		// Delay and duration are copied unclamped; ReportSPITType keeps negatives.
		o_ReportSPITType.setDelay (p_SPIT_Type_Interface.getDelay ());

		o_ReportSPITType.setDuration (p_SPIT_Type_Interface.getDuration ());


		SPIT_Message o_SPIT_Message = new SPIT_Message (o_ReportSPITType);

		return o_SPIT_Message;
	}

	/**
	 * @param p_SPIT_Type_ID SPIT_Type id
	 * @return SPIT_Message object
	 */
	public static SPIT_Message createRemoveSPITType (String p_SPIT_Type_ID)
	{
		// A null ID returns null here. createRemoveSPITObject has no such check, and there a null
		// ID only surfaces when the bytes are filled.
		if (p_SPIT_Type_ID == null)
		{
			return null;
		}

		RemoveSPITType o_RemoveSPITType = new RemoveSPITType ();

		o_RemoveSPITType.setID (p_SPIT_Type_ID);


		SPIT_Message o_SPIT_Message = new SPIT_Message (o_RemoveSPITType);

		return o_SPIT_Message;
	}

	/**
	 * @param p_SPIT_Object_Interface SPIT Object
	 * @return SPIT_Message object
	 */
	public static SPIT_Message createReportSPITObject (SPIT_Object_Interface p_SPIT_Object_Interface)
	{
		// p_SPIT_Object_Interface must not be null; the first getter call below throws
		// NullPointerException on null.
		ReportSPITObject o_ReportSPITObject = new ReportSPITObject ();

		o_ReportSPITObject.setConfirmed (p_SPIT_Object_Interface.getConfirmed ());

		o_ReportSPITObject.setID (p_SPIT_Object_Interface.getID ());

		o_ReportSPITObject.setFixed (p_SPIT_Object_Interface.getFixed ());

		o_ReportSPITObject.setServerRemote (p_SPIT_Object_Interface.getServerRemote ());

		o_ReportSPITObject.setName (p_SPIT_Object_Interface.getName ());

		o_ReportSPITObject.setRemark (p_SPIT_Object_Interface.getRemark ());

		o_ReportSPITObject.setSPITTypeID (p_SPIT_Object_Interface.getSPITTypeID ());

		o_ReportSPITObject.setServerParams (p_SPIT_Object_Interface.getServerParams ());

		o_ReportSPITObject.setFrameStart (p_SPIT_Object_Interface.getFrameStart ());

		o_ReportSPITObject.setFrameLength (p_SPIT_Object_Interface.getFrameLength ());

		o_ReportSPITObject.setFrameFadeInLength (p_SPIT_Object_Interface.getFrameFadeInLength ());

		o_ReportSPITObject.setFrameFadeOutLength (p_SPIT_Object_Interface.getFrameFadeOutLength ());

		o_ReportSPITObject.setValueFactor (p_SPIT_Object_Interface.getValueFactor ());

		o_ReportSPITObject.setValueUse (p_SPIT_Object_Interface.getValueUse ());

		o_ReportSPITObject.setTrack (p_SPIT_Object_Interface.getTrack ());

		// Negative delay and duration are clamped to 0 by the setters.
		o_ReportSPITObject.setDelay (p_SPIT_Object_Interface.getDelay ());

		o_ReportSPITObject.setDuration (p_SPIT_Object_Interface.getDuration());

		o_ReportSPITObject.setActionAssigned (p_SPIT_Object_Interface.getActionAssigned ());


		SPIT_Message o_SPIT_Message = new SPIT_Message (o_ReportSPITObject);

		return o_SPIT_Message;
	}

	/**
	 * @param p_SPIT_ObjectID SPITObject Id
	 * @return SPIT_Message object
	 */
	public static SPIT_Message createRemoveSPITObject (String p_SPIT_ObjectID)
	{
		RemoveSPITObject o_RemoveSPITObject = new RemoveSPITObject ();

		// A null ID is stored as is, and the later getMessageBytes then returns null.
		o_RemoveSPITObject.setID (p_SPIT_ObjectID);


		SPIT_Message o_SPIT_Message = new SPIT_Message (o_RemoveSPITObject);

		return o_SPIT_Message;
	}

	/**
	 * @param p_PlayerID id Player Id
	 * @param p_PLayerName player name
	 * @param p_PlayerType player type
	 * @param p_PlayerIsRunning player is running
	 * @param p_TimeFrames player time frame
	 * @return SPIT_Message object
	 */
	public static SPIT_Message createPlaySPITStart (String p_PlayerID, String p_PLayerName, byte p_PlayerType, boolean p_PlayerIsRunning, long p_TimeFrames)
	{
		// get an existing message from the pool of Play-Messages,
		// set it up and return it.
		SPIT_Message o_SPIT_Message = SPIT_MessagePlayPool.getPlaySPITStart ();

		// set the OPPart
		PlaySPITStart o_PlaySPITStart = (PlaySPITStart) o_SPIT_Message.getOPPart ();

		// The pool must hand back a message whose op part is a PlaySPITStart, or the cast above
		// throws ClassCastException. These setters change fields only; the bytes are rebuilt on
		// the next getMessageBytes call.
		o_PlaySPITStart.setPlayerID (p_PlayerID);

		o_PlaySPITStart.setPlayerName (p_PLayerName);

		o_PlaySPITStart.setPlayerType (p_PlayerType);

		o_PlaySPITStart.setPlayerIsRunning (p_PlayerIsRunning);

		o_PlaySPITStart.setTime (p_TimeFrames);

		return o_SPIT_Message;
	}

	/**
	 * @param p_PlayerID id Player Id
	 * @return SPIT_Message object
	 */
	public static SPIT_Message createPlaySPITEnd (String p_PlayerID)
	{
		// get an existing message from the pool of Play-Messages,
		// set it up and return it.
		SPIT_Message o_SPIT_Message = SPIT_MessagePlayPool.getPlaySPITEnd ();

		// set the OPPart
		PlaySPITEnd o_PlaySPITEnd = (PlaySPITEnd) o_SPIT_Message.getOPPart ();

		// The pool must hand back a message whose op part is a PlaySPITEnd, or the cast above
		// throws. A null player ID is stored as "".
		o_PlaySPITEnd.setPlayerID (p_PlayerID);

		return o_SPIT_Message;
	}

	/**
	 * @param p_PlayerID id player id
	 * @param p_SPIT_ObjectID spit object id
	 * @param p_FrameInside frame inside
	 * @param p_IsPreObject is pre object true or false
	 * @param p_Value value
	 * @param p_ValueFlag value flag
	 * @return SPIT_message object
	 */
	public static SPIT_Message createPlaySPITObject (String p_PlayerID, String p_SPIT_ObjectID, long p_FrameInside, boolean p_IsPreObject, int p_Value, byte p_ValueFlag)
	{
		// get an existing message from the pool of Play-Messages,
		// set it up and return it.
		SPIT_Message o_SPIT_Message = SPIT_MessagePlayPool.getPlaySPITObject ();

		// set the OPPart
		PlaySPITObject o_PlaySPITObject = (PlaySPITObject) o_SPIT_Message.getOPPart ();

		// The pool must hand back a message whose op part is a PlaySPITObject, or the cast above
		// throws. Only the player ID is null-guarded; a null object ID makes the later fillBytes
		// return false.
		o_PlaySPITObject.setPlayerID (p_PlayerID);

		o_PlaySPITObject.setID (p_SPIT_ObjectID);

		o_PlaySPITObject.setFrameInsideObject (p_FrameInside);

		o_PlaySPITObject.setPlayPrePosition (p_IsPreObject);

		o_PlaySPITObject.setValue (p_Value);

		o_PlaySPITObject.setValueFlag (p_ValueFlag);

		return o_SPIT_Message;
	}

	/**
	 * @return SPIT_Message
	 */
	public static SPIT_Message createWatchdog ()
	{
		// Built as a new message each call, not taken from SPIT_MessagePlayPool.
		Watchdog o_Watchdog = new Watchdog ();
		SPIT_Message o_SPIT_Message = new SPIT_Message (o_Watchdog);

		return o_SPIT_Message;
	}

	/**
	 * @param p_SPIT_Object_Interface spit object interface
	 * @return SPIT_Message
	 */
	public static SPIT_Message createReportPlayStatus (SPIT_Object_Interface p_SPIT_Object_Interface)
	{
		// Both null checks return before the pool is touched, so a null object or action status
		// consumes no pooled message.
		if (p_SPIT_Object_Interface == null)
		{
			return null;
		}

		SPIT_ActionStatus o_SPIT_ActionStatus = p_SPIT_Object_Interface.getSPIT_ActionStatus ();
		if (o_SPIT_ActionStatus == null)
		{
			return null;
		}

		// get an existing message from the pool of Play-Messages,
		// set it up and return it.
		SPIT_Message o_SPIT_Message = SPIT_MessagePlayPool.getReportPlayStatus ();

		// set the OPPart
		ReportPlayStatus o_ReportPlayStatus = (ReportPlayStatus) o_SPIT_Message.getOPPart ();

		// The pool must hand back a message whose op part is a ReportPlayStatus, or the cast above
		// throws. A null object ID makes the later fillBytes return false.
		o_ReportPlayStatus.setID (p_SPIT_Object_Interface.getID ());

		o_ReportPlayStatus.setFrameInsideObject (o_SPIT_ActionStatus.getPlayFrameInside ());

		o_ReportPlayStatus.setValue (o_SPIT_ActionStatus.getPlayValue ());

		return o_SPIT_Message;
	}

	/**
	 * @return SPIT_Message
	 */
	public static SPIT_Message createWatchdogAnswer ()
	{
		// Built as a new message each call, not taken from SPIT_MessagePlayPool.
		WatchdogAnswer o_WatchdogAnswer = new WatchdogAnswer ();
		SPIT_Message o_SPIT_Message = new SPIT_Message (o_WatchdogAnswer);

		return o_SPIT_Message;
	}


}
