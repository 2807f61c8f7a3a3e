/*
 * Checks that SPIT_Message survives its own wire format by building each kind of message with a
 * create factory, writing it to bytes and reading it back with the byte-array constructor. The
 * helper parsed performs that round trip, fails when the bytes give no header, and casts the
 * decoded OPPart to the expected class. A kind that decodes to the wrong class therefore fails
 * with a ClassCastException. A second test feeds damaged or cut byte arrays and expects no header
 * from them.
 */
package DorneTra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import BelvoVel.SPIT_Object;
import BelvoVel.SPIT_Type;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Every kind of message that SPIT_Message.create* makes parses back from its bytes.
 */
public class SPIT_MessageTest {

    /**
     * The simple name of p_Kind becomes the failure message and names the kind that broke.
     * Class.cast throws when the OPPart is of another class and lets null through.
     */
    private static <T extends SPIT_Message.OPPart> T parsed(SPIT_Message p_SPIT_Message, Class<T> p_Kind) {
        SPIT_Message o_Parsed = new SPIT_Message(p_SPIT_Message.getMessageBytes());
        assertNotNull(o_Parsed.getHeader(), p_Kind.getSimpleName());
        return p_Kind.cast(o_Parsed.getOPPart());
    }

    @Test
    void everyKindParsesBack() {
        // The header IDs and the message number are set after creation. The parsed Connect is
        // expected to give them back through getClientID, getServerID and its own header.
        SPIT_Message o_SPIT_Message = SPIT_Message.createConnect("Computer", "Client", "login", "password", "127.0.0.1", 4711);
        o_SPIT_Message.getHeader().setClientID("client-id");
        o_SPIT_Message.getHeader().setServerID("server-id");
        // The message number is a byte; 7 is read back and compared as an int.
        o_SPIT_Message.getHeader().setMessageNumber((byte) 7);
        SPIT_Message.Connect o_Connect = parsed(o_SPIT_Message, SPIT_Message.Connect.class);
        assertEquals("client-id", o_Connect.getClientID());
        assertEquals("server-id", o_Connect.getServerID());
        assertEquals(7, o_Connect.getHeader().getMessageNumber());
        // Comparing lists of boxed values checks every field in one assertion. Because boxed
        // values of different classes are never equal, the port 4711 (an Integer) also checks that
        // getServerPort gives an int, not a long.
        assertEquals(Arrays.asList("Computer", "Client", "login", "password", "127.0.0.1", 4711),
                Arrays.asList(o_Connect.getClientComputerName(), o_Connect.getClientName(), o_Connect.getLoginName(),
                        o_Connect.getLoginPassword(), o_Connect.getServerIP(), o_Connect.getServerPort()));

        // A positive answer with a step time of 20.
        SPIT_Message.ConnectAnswer o_ConnectAnswer = parsed(SPIT_Message.createConnectAnswer(true, "ServerComputer", "Server", 20), SPIT_Message.ConnectAnswer.class);
        assertTrue(o_ConnectAnswer.getConnected());
        assertEquals("ServerComputer", o_ConnectAnswer.getServerComputerName());
        assertEquals("Server", o_ConnectAnswer.getServerName());
        assertEquals(20, o_ConnectAnswer.getStepTime());

        // These six kinds carry no fields of their own; the round trip only checks that each
        // decodes to its class with a header.
        parsed(SPIT_Message.createDisconnect(), SPIT_Message.Disconnect.class);
        parsed(SPIT_Message.createWatchdog(), SPIT_Message.Watchdog.class);
        parsed(SPIT_Message.createWatchdogAnswer(), SPIT_Message.WatchdogAnswer.class);
        parsed(SPIT_Message.createRequestProjectTransfer(), SPIT_Message.RequestProjectTransfer.class);
        parsed(SPIT_Message.createStartProjectTransfer(), SPIT_Message.StartProjectTransfer.class);
        parsed(SPIT_Message.createEndProjectTransfer(), SPIT_Message.EndProjectTransfer.class);

        SPIT_Message.ReportSPITProject o_ReportSPITProject = parsed(SPIT_Message.createReportSPITProject("P", "Project", 30), SPIT_Message.ReportSPITProject.class);
        assertEquals("P", o_ReportSPITProject.getProjectID());
        assertEquals("Project", o_ReportSPITProject.getProjectName());
        assertEquals(30, o_ReportSPITProject.getFramesPerSecond());
        assertEquals("P", parsed(SPIT_Message.createCloseSPITProject("P"), SPIT_Message.CloseSPITProject.class).getProjectID());

        // Only some fields of the description are set. The assertion expects fixed, server-remote
        // and confirmed to come back false for a type built straight from a description.
        SPIT_TypeDescription o_SPIT_TypeDescription = new SPIT_TypeDescription();
        o_SPIT_TypeDescription.setID("T");
        o_SPIT_TypeDescription.setName("Type");
        o_SPIT_TypeDescription.setGroupName("Group");
        o_SPIT_TypeDescription.setServerProjectIndepended(true);
        o_SPIT_TypeDescription.setDelay(3);
        o_SPIT_TypeDescription.setDuration(1L << 40);
        // createReportSPITType reads from a BelvoVel SPIT_Type that wraps the description, not
        // from the description itself.
        SPIT_Message.ReportSPITType o_ReportSPITType = parsed(SPIT_Message.createReportSPITType(new SPIT_Type(o_SPIT_TypeDescription)), SPIT_Message.ReportSPITType.class);
        // 3L and 1L << 40 are Long values, so getDelay and getDuration must give longs. 1L << 40
        // is 1099511627776, beyond the int range, so the duration must keep all its bits.
        assertEquals(Arrays.asList("T", "Type", "Group", true, false, false, false, 3L, 1L << 40),
                Arrays.asList(o_ReportSPITType.getID(), o_ReportSPITType.getName(), o_ReportSPITType.getGroupName(),
                        o_ReportSPITType.getServerProjectIndepended(), o_ReportSPITType.getFixed(), o_ReportSPITType.getServerRemote(),
                        o_ReportSPITType.getConfirmed(), o_ReportSPITType.getDelay(), o_ReportSPITType.getDuration()));
        assertEquals("T", parsed(SPIT_Message.createRemoveSPITType("T"), SPIT_Message.RemoveSPITType.class).getID());

        // Every field gets its own distinct value, so a field written into one slot and read from
        // another shows up as a mismatch.
        SPIT_ObjectDescription o_SPIT_ObjectDescription = new SPIT_ObjectDescription();
        o_SPIT_ObjectDescription.setID("O");
        o_SPIT_ObjectDescription.setName("Object");
        o_SPIT_ObjectDescription.setSPITTypeID("T");
        o_SPIT_ObjectDescription.setServerParams("params");
        o_SPIT_ObjectDescription.setRemark("remark");
        o_SPIT_ObjectDescription.setFixed(true);
        o_SPIT_ObjectDescription.setFrameStart(100);
        o_SPIT_ObjectDescription.setFrameLength(200);
        o_SPIT_ObjectDescription.setFrameFadeInLength(10);
        o_SPIT_ObjectDescription.setFrameFadeOutLength(20);
        // A negative value factor (-5) checks that signed values survive the round trip.
        o_SPIT_ObjectDescription.setValueFactor(-5);
        o_SPIT_ObjectDescription.setValueUse(SPIT_Message.VALUEUSE_OVERRIDE);
        o_SPIT_ObjectDescription.setTrack(4);
        o_SPIT_ObjectDescription.setDelay(6);
        o_SPIT_ObjectDescription.setDuration(8);
        SPIT_Object o_SPIT_Object = new SPIT_Object(o_SPIT_ObjectDescription);
        SPIT_Message.ReportSPITObject o_ReportSPITObject = parsed(SPIT_Message.createReportSPITObject(o_SPIT_Object), SPIT_Message.ReportSPITObject.class);
        // Frame values come back as longs (100L, 200L, 10L, 20L), while value factor and track
        // come back as ints. Server-remote and action-assigned are never set here and come back
        // false.
        assertEquals(Arrays.asList("O", "Object", "T", "params", "remark", true, false, 100L, 200L, 10L, 20L, -5, SPIT_Message.VALUEUSE_OVERRIDE, 4, 6L, 8L, false),
                Arrays.asList(o_ReportSPITObject.getID(), o_ReportSPITObject.getName(), o_ReportSPITObject.getSPITTypeID(),
                        o_ReportSPITObject.getServerParams(), o_ReportSPITObject.getRemark(), o_ReportSPITObject.getFixed(),
                        o_ReportSPITObject.getServerRemote(), o_ReportSPITObject.getFrameStart(), o_ReportSPITObject.getFrameLength(),
                        o_ReportSPITObject.getFrameFadeInLength(), o_ReportSPITObject.getFrameFadeOutLength(), o_ReportSPITObject.getValueFactor(),
                        o_ReportSPITObject.getValueUse(), o_ReportSPITObject.getTrack(), o_ReportSPITObject.getDelay(),
                        o_ReportSPITObject.getDuration(), o_ReportSPITObject.getActionAssigned()));
        assertEquals("O", parsed(SPIT_Message.createRemoveSPITObject("O"), SPIT_Message.RemoveSPITObject.class).getID());

        // The time 1234 is passed as an int literal but expected as 1234L, so PlaySPITStart keeps
        // it as a long.
        SPIT_Message.PlaySPITStart o_PlaySPITStart = parsed(SPIT_Message.createPlaySPITStart("PL", "Player", SPIT_Message.PLAYERTYPE_MAIN, true, 1234), SPIT_Message.PlaySPITStart.class);
        assertEquals(Arrays.asList("PL", "Player", SPIT_Message.PLAYERTYPE_MAIN, true, 1234L),
                Arrays.asList(o_PlaySPITStart.getPlayerID(), o_PlaySPITStart.getPlayerName(), o_PlaySPITStart.getPlayerType(),
                        o_PlaySPITStart.getPlayerIsRunning(), o_PlaySPITStart.getTime()));
        // The arguments are player ID, object ID, frame inside the object (12), play pre-position
        // (true), value (500000) and value flag. The frame comes back as a long and the value as
        // an int.
        SPIT_Message.PlaySPITObject o_PlaySPITObject = parsed(SPIT_Message.createPlaySPITObject("PL", "O", 12, true, 500000, SPIT_Message.VALUEFLAG_DECREASE), SPIT_Message.PlaySPITObject.class);
        assertEquals(Arrays.asList("PL", "O", 12L, true, 500000, SPIT_Message.VALUEFLAG_DECREASE),
                Arrays.asList(o_PlaySPITObject.getPlayerID(), o_PlaySPITObject.getID(), o_PlaySPITObject.getFrameInsideObject(),
                        o_PlaySPITObject.getPlayPrePosition(), o_PlaySPITObject.getValue(), o_PlaySPITObject.getValueFlag()));
        assertEquals("PL", parsed(SPIT_Message.createPlaySPITEnd("PL"), SPIT_Message.PlaySPITEnd.class).getPlayerID());

        // ReportPlayStatus reads from the object's action status, so that status is set first. Of
        // its arguments, 9 comes back as the frame inside the object and 250000 as the value.
        o_SPIT_Object.getSPIT_ActionStatus().setStatus(true, false, 9, 250000, SPIT_Message.VALUEFLAG_DIRECT, o_SPIT_Object);
        SPIT_Message.ReportPlayStatus o_ReportPlayStatus = parsed(SPIT_Message.createReportPlayStatus(o_SPIT_Object), SPIT_Message.ReportPlayStatus.class);
        assertEquals("O", o_ReportPlayStatus.getID());
        assertEquals(9, o_ReportPlayStatus.getFrameInsideObject());
        assertEquals(250000, o_ReportPlayStatus.getValue());
    }

    @Test
    void bytesThatAreNoSPITMessageGiveNoHeader() {
        // A valid message, damaged below in three separate ways.
        byte[] o_Bytes = SPIT_Message.createReportSPITProject("P", "Project", 30).getMessageBytes();

        // Working on a clone leaves o_Bytes intact for the two cuts that follow. Changing the byte
        // at index 1 alone is enough for the header to be rejected.
        byte[] o_OtherID = o_Bytes.clone();
        o_OtherID[1] = 'x';
        assertNull(new SPIT_Message(o_OtherID).getHeader());
        // Only the first 10 bytes are kept, and they are expected to give no header.
        assertNull(new SPIT_Message(Arrays.copyOf(o_Bytes, 10)).getHeader());
        // The cut keeps Header.BYTESLENGTH plus 8 bytes. The parse is expected to drop both the
        // header and the OPPart rather than keep part of a message.
        SPIT_Message o_Cut = new SPIT_Message(Arrays.copyOf(o_Bytes, SPIT_Message.Header.BYTESLENGTH + 8));
        assertNull(o_Cut.getHeader(), "a header without its whole OPPart");
        assertNull(o_Cut.getOPPart());
        // For zero bytes the OP flag is expected to be negative.
        assertFalse(new SPIT_Message(new byte[0]).getOPFlag() >= 0);
    }

}
