/*
 * Tests SPIT_Client against a LoopbackServer: each test connects a new client, sends SPIT_Messages
 * as the server would, and asserts what the client sends back, the listener events it reports, and
 * the state of the shared type, object, remote and player registries. The test class is both the
 * client's listener, logging each event as text in m_Events, and the action interface of its own
 * object "O", logging each play call in m_Actions. setUp saves static state that tearDown writes
 * back after closing client and server and clearing the players, so one test's registrations and
 * frame rate do not carry into the next.
 */
package BelvoVel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import DorlaNor.SPITRemote;

import DorneTra.SPIT_ClientInterface;
import DorneTra.SPIT_ClientListener;
import DorneTra.SPIT_Message;
import DorneTra.SPIT_ObjectDescription;
import DorneTra.SPIT_Object_Interface;
import DorneTra.SPIT_TypeDescription;
import DorneTra.SPIT_Type_Interface;
import DorneTra.SPIT_Watchdog;

import MiviRia.SPIT_ObjectModel;
import MiviRia.SPIT_TypeModel;

import ObvaLin.SPIT_ActionPlayer;
import ObvaLin.SPIT_ActionStatus;
import ObvaLin.SPIT_Action_Interface;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * What SPIT_Client does, tested against a server side of the test on loopback.
 */
public class SPIT_ClientTest implements SPIT_ClientListener, SPIT_Action_Interface {

    /**
     * Copy-on-write lists because the client calls the listener and action methods from its
     * receive thread while the test thread reads and clears the lists.
     */
    private final List<String> m_Events = new CopyOnWriteArrayList<String>();
    private final List<String> m_Actions = new CopyOnWriteArrayList<String>();

    /**
     * Saved in setUp so tearDown can put back whatever value a test leaves in this static field.
     */
    private SPIT_Client m_SavedSelfReference;
    private int m_SavedFramesPerSecond;
    private LoopbackServer m_Server;
    private SPIT_Client m_Client;
    /**
     * One-shot flag read on the client's receive thread in eventDisconnected, hence volatile.
     */
    private volatile boolean m_ReconnectOnDisconnect;

    @BeforeEach
    void setUp() throws Exception {
        m_SavedSelfReference = SPIT_Client.s_SelfReference;
        // serverProject expects a reported project to set this static rate to 30; saving it lets
        // tearDown undo that.
        m_SavedFramesPerSecond = SPIT_ObjectModel.FRAMESPERSECOND;
        m_Server = new LoopbackServer();
        m_Client = new SPIT_Client("TestClient");
        m_Client.addSPITClientListener(this);
    }

    @AfterEach
    void tearDown() {
        /* close removes own and remote types and objects */
        m_Client.close();
        m_Server.close();
        // Players live in a static registry; clearing removes players such as "P", "M" and "D"
        // created by the steps of a test.
        SPIT_ActionPlayer.clearSPIT_ActionPlayers();
        SPIT_Client.s_SelfReference = m_SavedSelfReference;
        SPIT_TypeModel.FRAMESPERSECOND = m_SavedFramesPerSecond;
        // Both model rates are set back from the one value saved from SPIT_ObjectModel in setUp.
        SPIT_ObjectModel.FRAMESPERSECOND = m_SavedFramesPerSecond;
    }

    //------------ SPIT_ClientListener and SPIT_Action_Interface of the test ---
    public void eventConnected(SPIT_ClientInterface p_SPIT_ClientInterface) {
        m_Events.add("connected");
    }

    public void eventDisconnected(SPIT_ClientInterface p_SPIT_ClientInterface, boolean p_ConnectionLost) {
        // Gives "disconnected true" for a connection lost through the watchdog and "disconnected
        // false" otherwise; tests wait for these exact strings.
        m_Events.add("disconnected " + p_ConnectionLost);
        if (m_ReconnectOnDisconnect) {
            // Cleared before reconnecting so the next disconnect does not reconnect again.
            m_ReconnectOnDisconnect = false;
            // Reconnects from inside the callback, using the server address and port read back
            // from the client's socket.
            m_Client.connect(m_Client.getSPIT_ClientSocket().getServerInetAddress(), m_Client.getSPIT_ClientSocket().getServerPort(), 0, "login", "password");
        }
    }

    public void eventServer_SPITProject(SPIT_ClientInterface p_SPIT_ClientInterface) {
        m_Events.add("project");
    }

    public void eventServer_SPITProject_Closed(SPIT_ClientInterface p_SPIT_ClientInterface) {
        m_Events.add("closed");
    }

    public void eventServer_SPITProject_TransferStart(SPIT_ClientInterface p_SPIT_ClientInterface) {
        m_Events.add("transfer start");
    }

    public void eventServer_SPITProject_TransferEnd(SPIT_ClientInterface p_SPIT_ClientInterface) {
        m_Events.add("transfer end");
    }

    public void playStarted(SPIT_Object_Interface p_SPITObject, SPIT_ActionStatus p_ActionStatus, Object p_SAData) {
        // Entries read "SAData kind frameInside value", for example "O started 0 500000" for
        // object O.
        m_Actions.add(p_SAData + " started " + p_ActionStatus.getPlayFrameInside() + " " + p_ActionStatus.getPlayValue());
    }

    public void play(SPIT_Object_Interface p_SPITObject, SPIT_ActionStatus p_ActionStatus, Object p_SAData) {
        m_Actions.add(p_SAData + " play " + p_ActionStatus.getPlayFrameInside() + " " + p_ActionStatus.getPlayValue());
    }

    public void playEnd(SPIT_Object_Interface p_SPITObject, SPIT_ActionStatus p_ActionStatus, Object p_SAData) {
        m_Actions.add(p_SAData + " end " + p_ActionStatus.getPlayFrameInside() + " " + p_ActionStatus.getPlayValue());
    }

    //------------ helpers ----------------------------------------------------
    private static SPIT_Type typeOf(String p_ID, long p_Delay, boolean p_ProjectIndepended) {
        SPIT_TypeDescription o_SPIT_TypeDescription = new SPIT_TypeDescription();
        o_SPIT_TypeDescription.setID(p_ID);
        o_SPIT_TypeDescription.setName("Type " + p_ID);
        o_SPIT_TypeDescription.setGroupName("Group");
        o_SPIT_TypeDescription.setDelay(p_Delay);
        // Delay and project independence are the only fields the tests vary; a project-independent
        // type survives a closed server project in closingAndLoadingProjects.
        o_SPIT_TypeDescription.setServerProjectIndepended(p_ProjectIndepended);
        return new SPIT_Type(o_SPIT_TypeDescription);
    }

    private static SPIT_Object objectOf(String p_ID, String p_TypeID, long p_FrameStart) {
        SPIT_ObjectDescription o_SPIT_ObjectDescription = new SPIT_ObjectDescription();
        o_SPIT_ObjectDescription.setID(p_ID);
        o_SPIT_ObjectDescription.setName("Object " + p_ID);
        o_SPIT_ObjectDescription.setSPITTypeID(p_TypeID);
        o_SPIT_ObjectDescription.setFrameStart(p_FrameStart);
        // Every test object has length 50 and value factor 250000;
        // clientTransfersItsTypesAndObjects checks that 250000 arrives at the server.
        o_SPIT_ObjectDescription.setFrameLength(50);
        o_SPIT_ObjectDescription.setValueFactor(250000);
        return new SPIT_Object(o_SPIT_ObjectDescription);
    }

    /** registers an own type T and object O as the application does, its action this test */
    private SPIT_Object registerOwn() {
        // The type is registered before the object that names it as its type.
        SPIT_Type.addSPIT_Type(typeOf("T", 0, false));
        SPIT_Object o_SPIT_Object = objectOf("O", "T", 100);
        // With this test as action interface and "O" as action object, play calls land in
        // m_Actions prefixed "O", and the object reports ActionAssigned true, unlike "O2" which
        // has neither.
        o_SPIT_Object.setSPIT_Action_Interface(this);
        o_SPIT_Object.setSPIT_Action_Object("O");
        SPIT_Object.addSPIT_Object(o_SPIT_Object);
        return o_SPIT_Object;
    }

    /**
     * Sends one player step as the three messages start, optional object, end.
     */
    private void step(String p_PlayerID, byte p_PlayerType, long p_Frame, String p_ObjectID, int p_Value, byte p_ValueFlag) {
        m_Server.send(SPIT_Message.createPlaySPITStart(p_PlayerID, p_PlayerID, p_PlayerType, true, p_Frame));
        if (p_ObjectID != null) {
            // The object's frame is passed as p_Frame - 10, so frames 10, 11, 12 reach the object
            // as 0, 1, 2 and frame 13 as 3, which is the frameInside seen in m_Actions.
            m_Server.send(SPIT_Message.createPlaySPITObject(p_PlayerID, p_ObjectID, p_Frame - 10, false, p_Value, p_ValueFlag));
        }
        m_Server.send(SPIT_Message.createPlaySPITEnd(p_PlayerID));
    }

    //------------ tests ------------------------------------------------------
    @Test
    void connectAccepted() throws Exception {
        // connect returns the client's own Connect message so its fields can be checked.
        SPIT_Message.Connect o_Connect = m_Server.connect(m_Client, true);

        assertEquals("TestClient", o_Connect.getClientName());
        assertEquals("login", o_Connect.getLoginName());
        assertEquals("password", o_Connect.getLoginPassword());
        assertTrue(m_Client.isConnected());
        assertEquals(Arrays.asList("connected"), m_Events);
        assertEquals("Server", m_Client.getServerName());
        assertEquals("ServerComputer", m_Client.getServerComputerName());
        assertEquals(40, m_Client.getServerStepTime());
    }

    @Test
    void connectRefused() throws Exception {
        m_Server.connect(m_Client, false);

        // A refusal shows up only as a disconnect, never as a connected event.
        LoopbackServer.await(() -> m_Events.contains("disconnected false"));
        assertFalse(m_Client.isConnected());
        assertFalse(m_Events.contains("connected"));
    }

    @Test
    void disconnectByClientAndByServer() throws Exception {
        m_Server.connect(m_Client, true);
        m_Client.disconnect(false);
        // Disconnecting from the client side must send a Disconnect to the server.
        m_Server.expect(SPIT_Message.Disconnect.class);
        assertFalse(m_Client.isConnected());

        m_Server.connect(m_Client, true);
        // Cleared so the "disconnected false" of the first phase cannot satisfy the next await.
        m_Events.clear();
        m_Server.send(SPIT_Message.createDisconnect());
        LoopbackServer.await(() -> m_Events.contains("disconnected false"));
        assertFalse(m_Client.isConnected());

        /* a listener that connects again from the receive thread leaves one receive thread */
        m_Server.connect(m_Client, true);
        // From here the reconnect happens inside eventDisconnected, so the server answers the new
        // Connect by hand rather than through connect(), which would call the client's connect
        // again.
        m_ReconnectOnDisconnect = true;
        m_Server.send(SPIT_Message.createDisconnect());
        m_Server.expect(SPIT_Message.Connect.class);
        m_Server.send(SPIT_Message.createConnectAnswer(true, "ServerComputer", "Server", 40));
        m_Server.sync();
        // Counts live threads that have a frame of a class nested in SPIT_ClientSocket; exactly
        // one means the old receive thread ended and only the new one runs.
        LoopbackServer.await(() -> Thread.getAllStackTraces().values().stream()
                .filter(o_Stack -> Arrays.stream(o_Stack).anyMatch(o_Frame -> o_Frame.getClassName().startsWith("BelvoVel.SPIT_ClientSocket$"))).count() == 1);
        // A second round trip shows that the remaining receive thread still handles messages.
        m_Server.sync();
    }

    @Test
    void watchdogKeepsOrLosesTheConnection() throws Exception {
        m_Server.connect(m_Client, true);
        m_Server.sync();

        // The server answers each Watchdog, so MAXMISSED + 1 = 4 Watchdogs without a disconnect
        // show that answers reset the miss count.
        for (int intWatchdog = 0; intWatchdog <= SPIT_Watchdog.MAXMISSED; intWatchdog++) {
            m_Server.expect(SPIT_Message.Watchdog.class);
        }
        assertTrue(m_Client.isConnected());

        m_Server.m_AnswerWatchdog = false;
        // With no answers SPIT_Watchdog sends at 0, 1 and 2 s and reports the loss at about 3 s;
        // the 3 * 3 * 1000 = 9000 ms wait leaves room for timing jitter.
        LoopbackServer.await(() -> m_Events.contains("disconnected true"), 3 * SPIT_Watchdog.MAXMISSED * SPIT_Watchdog.INTERVAL);
        assertFalse(m_Client.isConnected());
    }

    @Test
    void serverProject() throws Exception {
        m_Server.connect(m_Client, true);
        // Set before the server reports its project, because the client reports this ID in reply.
        m_Client.setClientProjectID("CP");
        m_Server.send(SPIT_Message.createReportSPITProject("SP", "Show", 30));

        // In answer to the server's project the client asks for a transfer and then reports its
        // own project "CP".
        m_Server.expect(SPIT_Message.RequestProjectTransfer.class);
        assertEquals("CP", m_Server.expect(SPIT_Message.ReportSPITProject.class).getProjectID());
        assertEquals("Show", m_Client.getServerProjectName());
        assertEquals(30, m_Client.getServerFramesPerSecond());
        // The object model's static frame rate follows the server's 30 frames per second.
        assertEquals(30, SPIT_ObjectModel.FRAMESPERSECOND);
        assertTrue(m_Events.contains("project"));
    }

    @Test
    void clientTransfersItsTypesAndObjects() throws Exception {
        registerOwn();
        SPIT_Object.addSPIT_Object(objectOf("O2", "T", 300));
        m_Server.connect(m_Client, true);
        m_Server.send(SPIT_Message.createRequestProjectTransfer());

        // expect passes over other kinds but not over a second message of the same kind, so this
        // checks the order Start, type T, O, O2, End.
        m_Server.expect(SPIT_Message.StartProjectTransfer.class);
        SPIT_Message.ReportSPITType o_ReportSPITType = m_Server.expect(SPIT_Message.ReportSPITType.class);
        assertEquals("T", o_ReportSPITType.getID());
        assertEquals("Type T", o_ReportSPITType.getName());
        assertEquals("Group", o_ReportSPITType.getGroupName());
        SPIT_Message.ReportSPITObject o_ReportSPITObject = m_Server.expect(SPIT_Message.ReportSPITObject.class);
        assertEquals("O", o_ReportSPITObject.getID());
        assertEquals("T", o_ReportSPITObject.getSPITTypeID());
        assertEquals(100, o_ReportSPITObject.getFrameStart());
        assertEquals(250000, o_ReportSPITObject.getValueFactor());
        assertTrue(o_ReportSPITObject.getActionAssigned());
        o_ReportSPITObject = m_Server.expect(SPIT_Message.ReportSPITObject.class);
        assertEquals("O2", o_ReportSPITObject.getID());
        assertFalse(o_ReportSPITObject.getActionAssigned());
        m_Server.expect(SPIT_Message.EndProjectTransfer.class);
    }

    @Test
    void serverTransfersItsTypesAndObjects() throws Exception {
        SPIT_Object o_Own = registerOwn();
        m_Server.connect(m_Client, true);

        m_Server.send(SPIT_Message.createStartProjectTransfer());
        // The server reports the client's own type T back with Delay 7; the sync makes sure it is
        // handled before the object's delay is read.
        m_Server.send(SPIT_Message.createReportSPITType(typeOf("T", 7, false)));
        m_Server.sync();
        assertEquals(7, o_Own.getDelay(), "an object takes over its type's Delay");
        // Reporting an own object back to the client marks it confirmed.
        m_Server.send(SPIT_Message.createReportSPITObject(o_Own));
        for (String stringID : new String[] { "R1", "R2" }) {
            // R1 and R2 are server-remote types, each with one object, so they are kept by
            // SPITRemote and not among the own types.
            m_Server.send(SPIT_Message.createReportSPITType(SPITRemote.createServerRemoteSPIT_Type(stringID, "Group", "Remote", false)));
            m_Server.send(SPIT_Message.createReportSPITObject(objectOf(stringID + "O", stringID, 0)));
        }
        m_Server.send(SPIT_Message.createEndProjectTransfer());
        LoopbackServer.await(() -> m_Events.contains("transfer end"));

        // No "project" event, because this server never sent a ReportSPITProject.
        assertEquals(Arrays.asList("connected", "transfer start", "transfer end"), m_Events);
        assertTrue(SPIT_Type.getSPIT_Type("T").getConfirmed());
        assertTrue(o_Own.getConfirmed());
        assertEquals(2, SPITRemote.getRemoteSPIT_TypeCount());
        assertEquals("R1", SPITRemote.getRemoteSPIT_Object("R1O").getSPITTypeID());
        assertTrue(SPITRemote.getRemoteSPIT_Object("R1O").getConfirmed());

        // The object is removed before the type it refers to.
        m_Server.send(SPIT_Message.createRemoveSPITObject("R2O"));
        m_Server.send(SPIT_Message.createRemoveSPITType("R2"));
        m_Server.sync();
        assertNull(SPITRemote.getRemoteSPIT_Object("R2O"));
        assertNull(SPITRemote.getRemoteSPIT_Type("R2"));

        /* after a reconnect a transfer without R1 leaves it out */
        m_Client.disconnect(false);
        m_Server.connect(m_Client, true);
        // Reconnecting clears the confirmation of own objects.
        assertFalse(o_Own.getConfirmed());
        m_Server.send(SPIT_Message.createStartProjectTransfer());
        m_Server.send(SPIT_Message.createEndProjectTransfer());
        m_Server.sync();
        // A transfer that leaves out R1 drops R1 and R1O, while the own object O stays registered.
        assertEquals(0, SPITRemote.getRemoteSPIT_TypeCount());
        assertEquals(0, SPITRemote.getRemoteSPIT_ObjectCount());
        assertNotNull(SPIT_Object.getSPIT_Object("O"));
    }

    @Test
    void serverRemovesAnOwnTypeOrObject() throws Exception {
        SPIT_Object o_Own = registerOwn();
        m_Server.connect(m_Client, true);
        m_Server.send(SPIT_Message.createReportSPITObject(o_Own));
        m_Server.send(SPIT_Message.createReportSPITType(SPIT_Type.getSPIT_Type("T")));
        m_Server.sync();
        assertTrue(o_Own.getConfirmed());

        m_Server.send(SPIT_Message.createRemoveSPITObject("O"));
        m_Server.send(SPIT_Message.createRemoveSPITType("T"));
        m_Server.sync();
        // Removal by the server only unconfirms own entries; they stay registered, as the count of
        // 1 shows.
        assertFalse(o_Own.getConfirmed());
        assertFalse(SPIT_Type.getSPIT_Type("T").getConfirmed());
        assertEquals(1, SPIT_Object.getSPIT_ObjectCount(), "an own object stays registered");
    }

    @Test
    void closingAndLoadingProjects() throws Exception {
        registerOwn();
        m_Server.connect(m_Client, true);
        m_Server.send(SPIT_Message.createReportSPITType(SPIT_Type.getSPIT_Type("T")));
        m_Server.send(SPIT_Message.createReportSPITType(typeOf("R1", 0, false)));
        m_Server.send(SPIT_Message.createReportSPITObject(objectOf("R1O", "R1", 0)));
        // R2 is project-independent, unlike R1, so closing the server project keeps it.
        m_Server.send(SPIT_Message.createReportSPITType(typeOf("R2", 0, true)));
        m_Server.send(SPIT_Message.createReportSPITObject(objectOf("R2O", "R2", 0)));
        // A step with no object still creates main player "P", which closing the project must
        // remove.
        step("P", SPIT_Message.PLAYERTYPE_MAIN, 10, null, 0, SPIT_Message.VALUEFLAG_DIRECT);
        m_Server.sync();
        assertNotNull(SPIT_ActionPlayer.getSPIT_ActionPlayer("P"));

        // Closing the server project drops R1 and R1O, keeps R2 and R2O, unconfirms own T and
        // removes player P.
        m_Server.send(SPIT_Message.createCloseSPITProject("SP"));
        LoopbackServer.await(() -> m_Events.contains("closed"));
        assertNull(SPITRemote.getRemoteSPIT_Type("R1"));
        assertNull(SPITRemote.getRemoteSPIT_Object("R1O"));
        assertNotNull(SPITRemote.getRemoteSPIT_Type("R2"), "a project-independent type stays");
        assertNotNull(SPITRemote.getRemoteSPIT_Object("R2O"));
        assertFalse(SPIT_Type.getSPIT_Type("T").getConfirmed());
        assertNull(SPIT_ActionPlayer.getSPIT_ActionPlayer("P"));

        // Closing the client project reports "CP" to the server and empties the own type and
        // object registries.
        SPIT_Client.closeProject_Client("CP");
        assertEquals("CP", m_Server.expect(SPIT_Message.CloseSPITProject.class).getProjectID());
        assertEquals(0, SPIT_Type.getSPIT_TypeCount());
        assertEquals(0, SPIT_Object.getSPIT_ObjectCount());

        // A loaded client project is reported to the server, followed by a request for the
        // server's transfer.
        SPIT_Client.loadedProject_Client("LP", "Loaded");
        SPIT_Message.ReportSPITProject o_ReportSPITProject = m_Server.expect(SPIT_Message.ReportSPITProject.class);
        assertEquals("LP", o_ReportSPITProject.getProjectID());
        assertEquals("Loaded", o_ReportSPITProject.getProjectName());
        m_Server.expect(SPIT_Message.RequestProjectTransfer.class);
    }

    @Test
    void playback() throws Exception {
        registerOwn();
        List<String> o_TimeCodes = new CopyOnWriteArrayList<String>();
        // Records each time code as "frame/framesPerSecond".
        SPIT_ActionPlayer.TimeCodeListener o_TimeCodeListener = (p_Frame, p_FramesPerSecond) -> o_TimeCodes.add(p_Frame + "/" + p_FramesPerSecond);
        SPIT_ActionPlayer.addTimeCodeListener(o_TimeCodeListener);
        try {
            m_Server.connect(m_Client, true);
            // The reported 25 frames per second is the rate seen in the time codes.
            m_Server.send(SPIT_Message.createReportSPITProject("SP", "Show", 25));

            step("M", SPIT_Message.PLAYERTYPE_MAIN, 10, "O", 500000, SPIT_Message.VALUEFLAG_DIRECT);
            step("M", SPIT_Message.PLAYERTYPE_MAIN, 11, "O", 500000, SPIT_Message.VALUEFLAG_DIRECT);
            step("M", SPIT_Message.PLAYERTYPE_MAIN, 12, null, 0, SPIT_Message.VALUEFLAG_DIRECT);
            m_Server.sync();
            // Frame 10 starts O and plays frame 0; frame 11 plays frame 1; frame 12 has no object,
            // so O plays once more with frame 0 and value 0 and then ends.
            assertEquals(Arrays.asList("O started 0 500000", "O play 0 500000", "O play 1 500000", "O play 0 0", "O end 0 0"), m_Actions);
            assertEquals(Arrays.asList("10/25", "11/25", "12/25"), o_TimeCodes);

            /* a discrete player only plays; the flags set, increase and decrease the value */
            m_Actions.clear();
            step("D", SPIT_Message.PLAYERTYPE_DISCRETE, 13, "O", 100, SPIT_Message.VALUEFLAG_DIRECT);
            step("D", SPIT_Message.PLAYERTYPE_DISCRETE, 13, "O", 50, SPIT_Message.VALUEFLAG_INCREASE);
            step("D", SPIT_Message.PLAYERTYPE_DISCRETE, 13, "O", 20, SPIT_Message.VALUEFLAG_DECREASE);
            step("D", SPIT_Message.PLAYERTYPE_DISCRETE, 13, "unknown", 90, SPIT_Message.VALUEFLAG_DIRECT);
            step("D", SPIT_Message.PLAYERTYPE_DISCRETE, 13, null, 0, SPIT_Message.VALUEFLAG_DIRECT);
            m_Server.sync();
            // All steps are at frame 13, so frameInside is 3: DIRECT 100 gives 100, INCREASE 50
            // gives 150, DECREASE 20 gives 130; the unknown ID and the empty step add no entry,
            // and no end follows.
            assertEquals(Arrays.asList("O play 3 100", "O play 3 150", "O play 3 130"), m_Actions);
            assertEquals(3, o_TimeCodes.size(), "only the main player tells the time code");
        } finally {
            // The time code listener list is static, so the listener is removed even when an
            // assertion fails.
            SPIT_ActionPlayer.removeTimeCodeListener(o_TimeCodeListener);
        }
    }

    @Test
    void playStatusFromTheServer() throws Exception {
        SPIT_Object o_Own = registerOwn();
        m_Server.connect(m_Client, true);

        // A separate object with the same ID "O" only carries the status; the report must reach
        // the registered own object O.
        SPIT_Object o_Reported = objectOf("O", "T", 0);
        o_Reported.getSPIT_ActionStatus().setStatus(true, false, 42, 777, SPIT_Message.VALUEFLAG_DIRECT, o_Reported);
        m_Server.send(SPIT_Message.createReportPlayStatus(o_Reported));
        m_Server.sync();

        // The frame 42 and value 777 set on the reported copy arrive in the own object's action
        // status.
        assertEquals(42, o_Own.getSPIT_ActionStatus().getPlayFrameInside());
        assertEquals(777, o_Own.getSPIT_ActionStatus().getPlayValue());
    }

}
