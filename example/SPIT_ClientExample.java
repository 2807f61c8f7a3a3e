// Example SPIT client: one own type and two own objects whose actions print what is played.
// Run: java -cp target/classes example/SPIT_ClientExample.java HOST PORT LOGIN PASSWORD

import BelvoVel.SPIT_Client;
import BelvoVel.SPIT_Object;
import BelvoVel.SPIT_Type;
import DorneTra.SPIT_ClientInterface;
import DorneTra.SPIT_ClientListener;
import DorneTra.SPIT_ObjectDescription;
import DorneTra.SPIT_Object_Interface;
import DorneTra.SPIT_TypeDescription;
import DorneTra.SPIT_Type_Interface;
import DorlaNor.SPITRemote;
import ObvaLin.SPIT_ActionPlayer;
import ObvaLin.SPIT_ActionStatus;
import ObvaLin.SPIT_Action_Interface;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.UUID;

/**
 * Console client that registers one own type with two own objects, connects with the four
 * command-line arguments, then reads one command per line from standard input. Listeners are
 * attached before connect is called.
 */
public class SPIT_ClientExample {

    /**
     * Random IDs are drawn once per run and reused by every registerProject call. s_TypeID also
     * links both objects to the type through setSPITTypeID.
     */
    private static final String s_TypeID = UUID.randomUUID().toString();
    private static final String s_ObjectID1 = UUID.randomUUID().toString();
    private static final String s_ObjectID2 = UUID.randomUUID().toString();

    public static void main(String[] p_Args) throws Exception {
        // Exactly four arguments are needed, in the order host, port, login, password. Any other
        // count prints the usage line and exits with status 1.
        if (p_Args.length != 4) {
            System.out.println("usage: java -cp target/classes example/SPIT_ClientExample.java HOST PORT LOGIN PASSWORD");
            System.exit(1);
        }

        SPIT_Client o_SPIT_Client = new SPIT_Client("SPIT_ClientExample");
        // The own type and objects are registered before connect, so they already sit in the
        // static models of SPIT_Type and SPIT_Object when the connection starts.
        registerProject();
        o_SPIT_Client.addSPITClientListener(new PrintListener());
        SPIT_ActionPlayer.addTimeCodeListener((p_FrameTimeCode, p_FramesPerSecond) ->
                System.out.println("timecode frame " + p_FrameTimeCode + " fps " + p_FramesPerSecond));

        // Integer.parseInt on the port throws NumberFormatException out of main for a non-numeric
        // argument. The name is resolved with InetAddress.getByName before connect runs. boolSent
        // is only printed and does not stop the loop when false.
        boolean boolSent = o_SPIT_Client.connect(InetAddress.getByName(p_Args[0]), Integer.parseInt(p_Args[1]), 0, p_Args[2], p_Args[3]);
        System.out.println("connect sent " + boolSent + ", commands: list, remote NAME VALUE, close, load ID NAME, quit");

        BufferedReader o_BufferedReader = new BufferedReader(new InputStreamReader(System.in));
        String stringLine;

        // The loop ends only when readLine returns null at end of standard input. After that, main
        // prints one line and returns.
        while ((stringLine = o_BufferedReader.readLine()) != null) {
            // Leading and trailing blanks are trimmed before splitting on runs of whitespace. For
            // example, " remote ExampleLamp1 7 " becomes ["remote", "ExampleLamp1", "7"]. An empty
            // line yields one empty word, which matches no command and is skipped silently by the
            // final length check.
            String[] o_Words = stringLine.trim().split("\\s+");

            if (o_Words[0].equals("list")) {
                list();
            } else if (o_Words[0].equals("remote") && (o_Words.length == 3)) {
                SPIT_Object_Interface o_SPIT_Object_Interface = findRemoteObject(o_Words[1]);
                try {
                    if (o_SPIT_Object_Interface == null) {
                        System.out.println("unknown remote object " + o_Words[1]);
                    } else {
                        // Only NumberFormatException from parsing the value is caught. "remote
                        // ExampleLamp1 x" prints "bad value x" and the loop goes on.
                        SPITRemote.playClientRemoteSPIT_Object(o_SPIT_Client, o_SPIT_Object_Interface, Integer.parseInt(o_Words[2]));
                    }
                } catch (NumberFormatException e) {
                    System.out.println("bad value " + o_Words[2]);
                }
            } else if (o_Words[0].equals("close")) {
                SPIT_Client.closeProject_Client(o_SPIT_Client.getClientProjectID());
            } else if (o_Words[0].equals("load") && (o_Words.length == 3)) {
                // The type and objects are added again with the same IDs before the loaded call.
                // The boolean results of addSPIT_Type and addSPIT_Object are ignored here, so a
                // refused add is not reported.
                registerProject();
                SPIT_Client.loadedProject_Client(o_Words[1], o_Words[2]);
            } else if (o_Words[0].equals("quit")) {
                // The client is closed before System.exit, which ends the process with status 0
                // even though input may still be open.
                o_SPIT_Client.close();
                System.exit(0);
            } else if (o_Words[0].length() > 0) {
                System.out.println("unknown command: " + stringLine.trim());
            }
        }
        System.out.println("standard input closed, running until killed");
    }

    /**
     * The type is added first on purpose. SPIT_Object.addSPIT_Object looks up the object's type in
     * the own-type model and subscribes the object to it only if the type is found. Reversing
     * these steps would leave both objects without Delay and Duration updates.
     */
    private static void registerProject() {
        SPIT_TypeDescription o_SPIT_TypeDescription = new SPIT_TypeDescription();
        o_SPIT_TypeDescription.setID(s_TypeID);
        o_SPIT_TypeDescription.setName("ExampleLight");
        o_SPIT_TypeDescription.setGroupName("Example");
        SPIT_Type.addSPIT_Type(new SPIT_Type(o_SPIT_TypeDescription));

        SPIT_Object.addSPIT_Object(createObject(s_ObjectID1, "ExampleLamp1", 0));
        // Both objects are 25 frames long. ExampleLamp2 starts at frame 25, which is where
        // ExampleLamp1's 25 frames from frame 0 end.
        SPIT_Object.addSPIT_Object(createObject(s_ObjectID2, "ExampleLamp2", 25));
    }

    private static SPIT_Object createObject(String p_ID, String p_Name, long p_FrameStart) {
        SPIT_ObjectDescription o_SPIT_ObjectDescription = new SPIT_ObjectDescription();
        o_SPIT_ObjectDescription.setID(p_ID);
        o_SPIT_ObjectDescription.setName(p_Name);
        o_SPIT_ObjectDescription.setSPITTypeID(s_TypeID);
        o_SPIT_ObjectDescription.setFrameStart(p_FrameStart);
        o_SPIT_ObjectDescription.setFrameLength(25);
        SPIT_Object o_SPIT_Object = new SPIT_Object(o_SPIT_ObjectDescription);
        // setSPIT_Action_Interface with a non-null action also sets the object's action-assigned
        // flag to true.
        o_SPIT_Object.setSPIT_Action_Interface(new PrintAction());
        return o_SPIT_Object;
    }

    /**
     * Linear scan by index that skips null entries and returns the first remote object whose name
     * matches exactly, case-sensitive. It returns null when none matches, which the "remote"
     * command reports as unknown.
     */
    private static SPIT_Object_Interface findRemoteObject(String p_Name) {
        for (int intObject = 0; intObject < SPITRemote.getRemoteSPIT_ObjectCount(); intObject++) {
            SPIT_Object_Interface o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(intObject);
            if ((o_SPIT_Object_Interface != null) && p_Name.equals(o_SPIT_Object_Interface.getName())) {
                return o_SPIT_Object_Interface;
            }
        }
        return null;
    }

    /**
     * Prints four groups in a fixed order: own types, own objects with their current play value,
     * remote types, then remote objects. Each group uses the count and index accessors of its
     * model.
     */
    private static void list() {
        for (int intType = 0; intType < SPIT_Type.getSPIT_TypeCount(); intType++) {
            SPIT_Type_Interface o_SPIT_Type_Interface = SPIT_Type.getSPIT_Type(intType);
            System.out.println("own type " + o_SPIT_Type_Interface.getName() + " confirmed " + o_SPIT_Type_Interface.getConfirmed());
        }

        for (int intObject = 0; intObject < SPIT_Object.getSPIT_ObjectCount(); intObject++) {
            SPIT_Object_Interface o_SPIT_Object_Interface = SPIT_Object.getSPIT_Object(intObject);
            System.out.println("own object " + o_SPIT_Object_Interface.getName() + " confirmed " + o_SPIT_Object_Interface.getConfirmed()
                    + " value " + o_SPIT_Object_Interface.getSPIT_ActionStatus().getPlayValue());
        }

        for (int intType = 0; intType < SPITRemote.getRemoteSPIT_TypeCount(); intType++) {
            SPIT_Type_Interface o_SPIT_Type_Interface = SPITRemote.getRemoteSPIT_Type(intType);
            System.out.println("remote type " + o_SPIT_Type_Interface.getName() + " confirmed " + o_SPIT_Type_Interface.getConfirmed());
        }

        for (int intObject = 0; intObject < SPITRemote.getRemoteSPIT_ObjectCount(); intObject++) {
            SPIT_Object_Interface o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(intObject);
            System.out.println("remote object " + o_SPIT_Object_Interface.getName() + " confirmed " + o_SPIT_Object_Interface.getConfirmed());
        }
    }

    /**
     * One PrintAction instance is created per object by createObject. The object passed to each
     * callback tells which lamp is playing. The third callback argument is not printed.
     */
    private static class PrintAction implements SPIT_Action_Interface {

        public void playStarted(SPIT_Object_Interface p_SPITObject, SPIT_ActionStatus p_ActionStatus, Object p_SAData) {
            print("playStarted", p_SPITObject, p_ActionStatus);
        }

        public void play(SPIT_Object_Interface p_SPITObject, SPIT_ActionStatus p_ActionStatus, Object p_SAData) {
            print("play", p_SPITObject, p_ActionStatus);
        }

        public void playEnd(SPIT_Object_Interface p_SPITObject, SPIT_ActionStatus p_ActionStatus, Object p_SAData) {
            print("playEnd", p_SPITObject, p_ActionStatus);
        }

        private void print(String p_Call, SPIT_Object_Interface p_SPITObject, SPIT_ActionStatus p_ActionStatus) {
            System.out.println(p_Call + " " + p_SPITObject.getName() + " inside " + p_ActionStatus.getPlayFrameInside() + " value " + p_ActionStatus.getPlayValue());
        }
    }

    /**
     * Prints one line per client event and keeps no state. It receives the same
     * SPIT_ClientInterface argument in every callback.
     */
    private static class PrintListener implements SPIT_ClientListener {

        public void eventConnected(SPIT_ClientInterface p_SPIT_ClientInterface) {
            System.out.println("event connected");
        }

        public void eventDisconnected(SPIT_ClientInterface p_SPIT_ClientInterface, boolean p_ConnectionLost) {
            System.out.println("event disconnected, connection lost " + p_ConnectionLost);
        }

        public void eventServer_SPITProject(SPIT_ClientInterface p_SPIT_ClientInterface) {
            System.out.println("event server project");
        }

        public void eventServer_SPITProject_Closed(SPIT_ClientInterface p_SPIT_ClientInterface) {
            System.out.println("event server project closed");
        }

        public void eventServer_SPITProject_TransferStart(SPIT_ClientInterface p_SPIT_ClientInterface) {
            System.out.println("event server project transfer start");
        }

        public void eventServer_SPITProject_TransferEnd(SPIT_ClientInterface p_SPIT_ClientInterface) {
            System.out.println("event server project transfer end");
        }
    }

}
