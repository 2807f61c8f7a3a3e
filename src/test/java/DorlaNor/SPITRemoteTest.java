/*
 * Tests SPITRemote's registry of remote types and objects on the server side. The test object
 * serves as both the server interface SPITRemote sends through and the one client that objects are
 * played on. Every message it is handed is decoded again from its bytes and appended to m_Sent, so
 * the assertions read the messages in send order by index. After each test, tearDown clears the
 * static server interface, runs parseCloseSPITProject_Client, and then restores the interface
 * captured when the instance was built.
 */
package DorlaNor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import DorneTra.SPIT_ClientInterface;
import DorneTra.SPIT_Message;
import DorneTra.SPIT_Object_Interface;
import DorneTra.SPIT_Type_Interface;

import SPITServerPackage.SPIT_ServerInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * SPITRemote in a server program: the test is the server and a client.
 */
public class SPITRemoteTest implements SPIT_ServerInterface, SPIT_ClientInterface {

    /**
     * Captured in a field initializer, so the value is read when the instance is built. JUnit
     * Jupiter builds a new instance for each test method by default, so this holds whatever was
     * set before the test called setSPIT_ServerInterface.
     */
    private final SPIT_ServerInterface m_SavedServerInterface = SPITRemote.s_SPIT_ServerInterface;
    /**
     * Decoded copies of the sent messages, in send order. The indexes used below depend on that
     * order, for example 0 for the type report and 3n for the nth play start.
     */
    private final List<SPIT_Message.OPPart> m_Sent = new ArrayList<SPIT_Message.OPPart>();

    @AfterEach
    void tearDown() {
        // The static interface is null only while parseCloseSPITProject_Client runs. Afterwards it
        // is set back to the captured value, so the shared static field ends as it was before this
        // test.
        SPITRemote.s_SPIT_ServerInterface = null;
        SPITRemote.parseCloseSPITProject_Client();
        SPITRemote.s_SPIT_ServerInterface = m_SavedServerInterface;
    }

    //------------ the server and the client of the test ----------------------
    public int getSPIT_ClientInterfaceCount() {
        return 1;
    }

    public boolean sendedReportProject() {
        return false;
    }

    /**
     * The message is rebuilt from getMessageBytes and decoded again, so m_Sent holds its own
     * OPPart rather than the caller's object. Every send is reported as successful.
     */
    public boolean sendSPIT_Message(SPIT_Message p_SPIT_Message) {
        /* play messages come from a pool: keep what was sent */
        m_Sent.add(new SPIT_Message(p_SPIT_Message.getMessageBytes()).getOPPart());
        return true;
    }

    /**
     * This ID and name are what a play on this client must put into PlaySPITStart as player ID and
     * player name; playingAnObjectOnAClient checks both.
     */
    public String getID() {
        return "C";
    }

    public String getName() {
        return "Client";
    }

    public String getClientComputerName() {
        return "Computer";
    }

    public int getServerFramesPerSecond() {
        return 25;
    }

    public void watchdogMissed() {
    }

    //------------ tests ------------------------------------------------------
    @Test
    void addingAndRemovingIsReportedToTheClients() {
        // Registering the test as the server makes the add and remove calls below send their
        // reports into m_Sent.
        SPITRemote.setSPIT_ServerInterface(this);
        SPIT_Type_Interface o_SPIT_Type_Interface = SPITRemote.createServerRemoteSPIT_Type("T", "Group", "Lights", false);
        // The object is given a null ID and a null name; the checks on m_Sent.get(1) expect it to
        // take "T" and "Lights" from its type.
        SPIT_Object_Interface o_SPIT_Object_Interface = SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type_Interface, null, null, SPIT_Message.VALUEUSE_INRANGE);

        // The order of these calls matters. The object is refused while its type is unknown, and a
        // second type with the same ID "T" is refused even under another name.
        assertFalse(SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface), "an object of an unknown type");
        assertTrue(SPITRemote.addRemoteSPIT_Type(o_SPIT_Type_Interface));
        assertFalse(SPITRemote.addRemoteSPIT_Type(SPITRemote.createServerRemoteSPIT_Type("T", "Group", "Again", false)));
        assertTrue(SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface));

        // Index 0 is the type report and index 1 the object report. A type created on the server
        // reports itself as server-remote and already confirmed.
        SPIT_Message.ReportSPITType o_ReportSPITType = (SPIT_Message.ReportSPITType) m_Sent.get(0);
        assertEquals("Lights", o_ReportSPITType.getName());
        assertTrue(o_ReportSPITType.getServerRemote());
        assertTrue(o_ReportSPITType.getConfirmed());
        SPIT_Message.ReportSPITObject o_ReportSPITObject = (SPIT_Message.ReportSPITObject) m_Sent.get(1);
        assertEquals("T", o_ReportSPITObject.getID(), "the object takes the type's ID and name");
        assertEquals("Lights", o_ReportSPITObject.getName());
        assertEquals(SPIT_Message.VALUEUSE_INRANGE, o_ReportSPITObject.getValueUse());
        // Only two messages were sent, so the refused object add and the duplicate type add sent
        // nothing.
        assertEquals(2, m_Sent.size());

        // The object is removed before its type. The removals arrive as messages 2 and 3, and both
        // carry the shared ID "T".
        assertTrue(SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface));
        assertTrue(SPITRemote.removeRemoteSPIT_Type(o_SPIT_Type_Interface));
        assertEquals("T", ((SPIT_Message.RemoveSPITObject) m_Sent.get(2)).getID());
        assertEquals("T", ((SPIT_Message.RemoveSPITType) m_Sent.get(3)).getID());
        assertNull(SPITRemote.getRemoteSPIT_Type("T"));
        assertEquals(0, SPITRemote.getRemoteSPIT_ObjectCount());
    }

    @Test
    void playingAnObjectOnAClient() {
        // No server interface is set in this test. This object is passed as the client of each
        // play, so the messages reach m_Sent through its client sendSPIT_Message.
        SPIT_Object_Interface o_SPIT_Object_Interface = SPITRemote.createServerRemoteSPIT_Object(SPITRemote.createServerRemoteSPIT_Type("T", "Group", "Lights", true), "O", "Spot", SPIT_Message.VALUEUSE_OVERRIDE);

        // These are the four overloads: no value, a value, and a value with true or with false.
        // The loop below expects values 0, 300000, 1000 and 2000 with the flags DIRECT, DIRECT,
        // INCREASE and DECREASE, so true means increase and false means decrease.
        assertTrue(SPITRemote.playClientRemoteSPIT_Object(this, o_SPIT_Object_Interface));
        assertTrue(SPITRemote.playClientRemoteSPIT_Object(this, o_SPIT_Object_Interface, 300000));
        assertTrue(SPITRemote.playClientRemoteSPIT_Object(this, o_SPIT_Object_Interface, 1000, true));
        assertTrue(SPITRemote.playClientRemoteSPIT_Object(this, o_SPIT_Object_Interface, 2000, false));
        // A null object is refused and sends nothing.
        assertFalse(SPITRemote.playClientRemoteSPIT_Object(this, null, 5));

        // 12 comes from 4 successful plays times 3 messages each (start, object, end); the refused
        // play adds none.
        assertEquals(12, m_Sent.size());
        int[] o_Values = { 0, 300000, 1000, 2000 };
        byte[] o_ValueFlags = { SPIT_Message.VALUEFLAG_DIRECT, SPIT_Message.VALUEFLAG_DIRECT, SPIT_Message.VALUEFLAG_INCREASE, SPIT_Message.VALUEFLAG_DECREASE };
        for (int intPlay = 0; intPlay < 4; intPlay++) {
            // Play n fills the indexes 3n, 3n+1 and 3n+2. For example, the third play (n = 2) sits
            // at 6, 7 and 8 and carries value 1000 with flag INCREASE.
            SPIT_Message.PlaySPITStart o_PlaySPITStart = (SPIT_Message.PlaySPITStart) m_Sent.get(3 * intPlay);
            assertEquals("C", o_PlaySPITStart.getPlayerID());
            assertEquals("Client", o_PlaySPITStart.getPlayerName());
            // The player is the client itself, with the ID and name from getID and getName, and is
            // of the discrete player type.
            assertEquals(SPIT_Message.PLAYERTYPE_DISCRETE, o_PlaySPITStart.getPlayerType());
            SPIT_Message.PlaySPITObject o_PlaySPITObject = (SPIT_Message.PlaySPITObject) m_Sent.get(3 * intPlay + 1);
            assertEquals("O", o_PlaySPITObject.getID());
            assertEquals(o_Values[intPlay], o_PlaySPITObject.getValue());
            assertEquals(o_ValueFlags[intPlay], o_PlaySPITObject.getValueFlag());
            assertEquals("C", ((SPIT_Message.PlaySPITEnd) m_Sent.get(3 * intPlay + 2)).getPlayerID());
        }
    }

}
