/*
 * Keeps the client's own objects. Each instance copies its fields from an object description or
 * report, and holds one play status plus an optional action that receives start, step and end
 * calls. The static part keeps all own objects in one shared model and handles incoming messages
 * by ID: reports for own objects are copied in and confirm them, while IDs not found there are
 * passed on to SPITRemote. Adding an object subscribes it to its own type, so the type's Delay and
 * Duration changes reach it through propertyChange. Confirmation is cleared on a new server
 * project, a removal or a server close.
 */
package BelvoVel;

import ObvaLin.SPIT_ActionStatus;
import ObvaLin.SPIT_Action_Interface;

import DorneTra.SPIT_ClientInterface;
import DorneTra.SPIT_Message;
import DorneTra.SPIT_ObjectDescription;
import DorneTra.SPIT_Object_Interface;
import DorneTra.SPIT_Type_Interface;

import DorlaNor.SPITRemote;

import MiviRia.SPIT_ObjectModel;
import MiviRia.SinglePropertyChangeSupport;

import java.beans.PropertyChangeEvent;

/**
 * Implements SPIT_Object_Interface, and through propertyChange also serves as a listener on its
 * type's change support.
 */
public class SPIT_Object implements SPIT_Object_Interface {

    /**
     * False after construction because the constructors never set it. Only setConfirmed changes
     * it; readReportSPITObject leaves it untouched.
     */
    private boolean m_Confirmed;
    private String m_ID;
    private boolean m_Fixed;
    private boolean m_ServerRemote;
    private String m_Name;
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
    /**
     * Written both by readReportSPITObject and by setSPIT_Action_Interface, so whichever of the
     * two ran last decides its value.
     */
    private boolean m_ActionAssigned;
    
    /**
     * One status per object for its whole life. parseReportPlayStatus updates it in place, and
     * close resets it.
     */
    private final SPIT_ActionStatus m_SPIT_ActionStatus = new SPIT_ActionStatus();
    private SPIT_Action_Interface m_SPIT_Action_Interface;
    /**
     * Passed unchanged as the third argument to every action callback; it may be null.
     */
    private Object m_SPIT_Action_Object;
    
    /* the client's own objects */
    private static SPIT_ObjectModel s_SPIT_ObjectModel = new SPIT_ObjectModel();
    
    /**
     * Class-wide change support used only to announce remote objects added and removed, unlike
     * SPIT_Type, which also has one support per instance.
     */
    private static SinglePropertyChangeSupport s_SinglePropertyChangeSupport = new SinglePropertyChangeSupport(SPIT_Object.class);

    public static SinglePropertyChangeSupport getPropertyChangeSupport() {
        return s_SinglePropertyChangeSupport;
    }
    
    /**
     * Creates a new empty object, filled by readReportSPITObject
     */
    public SPIT_Object() {
        
        // Delegates to the description constructor, so the fields end up with whatever a new
        // SPIT_ObjectDescription returns from its getters.
        this(new SPIT_ObjectDescription());
        
    }

    /**
     * Creates a new object, confirmed once the other side reports it
     */
    public SPIT_Object(SPIT_ObjectDescription p_SPIT_ObjectDescription) {
        
        // Only the fields are filled here. The object still has to go through addSPIT_Object to
        // appear in the model and to follow its type.
        readReportSPITObject(p_SPIT_ObjectDescription);
        
    }

    //------------ SPIT_Object_Interface ---------------------------------------
    public boolean getConfirmed() {
        return m_Confirmed;
    }

    public String getID() {
        return m_ID;
    }

    public boolean getFixed() {
        return m_Fixed;
    }

    public boolean getServerRemote() {
        return m_ServerRemote;
    }

    public String getName() {
        return m_Name;
    }

    public String getRemark() {
        return m_Remark;
    }

    public String getSPITTypeID() {
        return m_SPITTypeID;
    }

    public String getServerParams() {
        return m_ServerParams;
    }

    public long getFrameStart() {
        return m_FrameStart;
    }

    public long getFrameLength() {
        return m_FrameLength;
    }

    public long getFrameFadeInLength() {
        return m_FrameFadeInLength;
    }

    public long getFrameFadeOutLength() {
        return m_FrameFadeOutLength;
    }

    public int getValueFactor() {
        return m_ValueFactor;
    }

    public byte getValueUse() {
        return m_ValueUse;
    }

    public int getTrack() {
        return m_Track;
    }

    public long getDelay() {
        return m_Delay;
    }

    public long getDuration() {
        return m_Duration;
    }

    public boolean getActionAssigned() {
        return m_ActionAssigned;
    }

    public void setConfirmed(boolean p_Confirmed) {
        m_Confirmed = p_Confirmed;
    }

    public void readReportSPITObject(SPIT_Message.ReportSPITObject p_ReportSPITObject) {
        
        // A null report leaves every field as it was.
        if (p_ReportSPITObject == null) {
            return;
        }
        
        // All reported fields, including the ID and the type ID, are overwritten. The type
        // subscription made earlier in addSPIT_Object is not changed by a new SPITTypeID.
        m_ID = p_ReportSPITObject.getID();
        m_Fixed = p_ReportSPITObject.getFixed();
        m_ServerRemote = p_ReportSPITObject.getServerRemote();
        m_Name = p_ReportSPITObject.getName();
        m_SPITTypeID = p_ReportSPITObject.getSPITTypeID();
        m_ServerParams = p_ReportSPITObject.getServerParams();
        m_FrameStart = p_ReportSPITObject.getFrameStart();
        m_FrameLength = p_ReportSPITObject.getFrameLength();
        m_FrameFadeInLength = p_ReportSPITObject.getFrameFadeInLength();
        m_FrameFadeOutLength = p_ReportSPITObject.getFrameFadeOutLength();
        m_ValueFactor = p_ReportSPITObject.getValueFactor();
        m_ValueUse = p_ReportSPITObject.getValueUse();
        m_Track = p_ReportSPITObject.getTrack();
        m_Remark = p_ReportSPITObject.getRemark();
        m_Delay = p_ReportSPITObject.getDelay();
        m_Duration = p_ReportSPITObject.getDuration();
        m_ActionAssigned = p_ReportSPITObject.getActionAssigned();
        
    }

    public SPIT_ActionStatus getSPIT_ActionStatus() {
        return m_SPIT_ActionStatus;
    }

    public void setSPIT_Action_Interface(SPIT_Action_Interface p_SPIT_Action_Interface) {
        m_SPIT_Action_Interface = p_SPIT_Action_Interface;
        // Assigning null clears the flag, so getActionAssigned reports whether a callback target
        // is currently set.
        m_ActionAssigned = (p_SPIT_Action_Interface != null);
    }

    public SPIT_Action_Interface getSPIT_Action_Interface() {
        return m_SPIT_Action_Interface;
    }

    public void setSPIT_Action_Object(Object p_SPIT_Action_Object) {
        m_SPIT_Action_Object = p_SPIT_Action_Object;
    }

    public Object getSPIT_Action_Object() {
        return m_SPIT_Action_Object;
    }

    public void playStarted() {
        
        // The field is read once into a local variable, so the null check and the call use the
        // same reference even if setSPIT_Action_Interface runs in between.
        SPIT_Action_Interface o_SPIT_Action_Interface = m_SPIT_Action_Interface;
        
        if (o_SPIT_Action_Interface != null) {
            o_SPIT_Action_Interface.playStarted(this, m_SPIT_ActionStatus, m_SPIT_Action_Object);
        }
        
    }

    public void playAction() {
        
        SPIT_Action_Interface o_SPIT_Action_Interface = m_SPIT_Action_Interface;
        
        if (o_SPIT_Action_Interface != null) {
            o_SPIT_Action_Interface.play(this, m_SPIT_ActionStatus, m_SPIT_Action_Object);
        }
        
    }

    public void playEnd() {
        
        SPIT_Action_Interface o_SPIT_Action_Interface = m_SPIT_Action_Interface;
        
        if (o_SPIT_Action_Interface != null) {
            o_SPIT_Action_Interface.playEnd(this, m_SPIT_ActionStatus, m_SPIT_Action_Object);
        }
        
    }

    public void close() {
        
        // Only the play status is reset. The fields, the action and the action object stay as they
        // were.
        m_SPIT_ActionStatus.resetStatus();
        
    }

    /**
     * the type of this object changed: take over its Delay and Duration
     */
    public void propertyChange(PropertyChangeEvent p_PropertyChangeEvent) {
        
        // Any other property name is ignored. The new value is unboxed from Long, so a non-Long
        // value fails with ClassCastException and a null value fails with NullPointerException.
        // For example, a type whose Delay changes from 0 to 40 leaves this object with m_Delay 40.
        if ("Delay".equals(p_PropertyChangeEvent.getPropertyName())) {
            m_Delay = (Long) p_PropertyChangeEvent.getNewValue();
        } else
        if ("Duration".equals(p_PropertyChangeEvent.getPropertyName())) {
            m_Duration = (Long) p_PropertyChangeEvent.getNewValue();
        }
        
    }

    //------------ own objects -------------------------------------------------
    public static boolean addSPIT_Object(SPIT_Object_Interface p_SPIT_Object_Interface) {
        
        // If the model refuses the object, the method returns false before any subscription is
        // made.
        if (s_SPIT_ObjectModel.addSPIT_Object(p_SPIT_Object_Interface) == false) {
            return false;
        }
        
        // The type is looked up among own types only. If it is not registered yet, the object is
        // not subscribed now and is not subscribed later when the type is added.
        SPIT_Type_Interface o_SPIT_Type_Interface = SPIT_Type.getSPIT_Type(p_SPIT_Object_Interface.getSPITTypeID());
        
        if (o_SPIT_Type_Interface != null) {
            o_SPIT_Type_Interface.addPropertyChangeListener(p_SPIT_Object_Interface);
        }
        
        return true;
        
    }
    
    public static boolean removeSPIT_Object(SPIT_Object_Interface p_SPIT_Object_Interface) {
        
        return s_SPIT_ObjectModel.removeSPIT_Object(p_SPIT_Object_Interface);
        
    }
    
    public static int getSPIT_ObjectCount() {
        
        return s_SPIT_ObjectModel.getRowCount();
        
    }
    
    public static SPIT_Object_Interface getSPIT_Object(int p_Index) {
        
        return s_SPIT_ObjectModel.getSPIT_Object(p_Index);
        
    }
    
    public static SPIT_Object_Interface getSPIT_Object(String p_ID) {
        
        return s_SPIT_ObjectModel.getSPIT_Object(p_ID);
        
    }
    
    public static void unconfirmeAll() {
        
        // Walks the model by index and skips null entries; no object is removed.
        for (int intObject = 0; intObject < getSPIT_ObjectCount(); intObject++) {
            
            SPIT_Object_Interface o_SPIT_Object_Interface = getSPIT_Object(intObject);
            
            if (o_SPIT_Object_Interface != null) {
                o_SPIT_Object_Interface.setConfirmed(false);
            }
            
        }
        
    }
    
    public static void parseReportSPITProject() {
        
        /* the transfer that follows a new server project confirms them */
        unconfirmeAll();
        
    }
    
    public static boolean parseReportSPITObject(SPIT_Message.ReportSPITObject p_ReportSPITObject, SPIT_ClientInterface p_SPIT_ClientInterface, boolean p_TransferringProject) {
        
        if (p_ReportSPITObject == null) {
            return false;
        }
        
        // The ID decides ownership. An own object is refreshed and confirmed, while any other ID
        // goes to SPITRemote, and its result becomes this method's result.
        SPIT_Object_Interface o_SPIT_Object_Interface = getSPIT_Object(p_ReportSPITObject.getID());
        
        if (o_SPIT_Object_Interface == null) {
            return SPITRemote.parseRemoteSPIT_Object(p_ReportSPITObject);
        }
        
        o_SPIT_Object_Interface.readReportSPITObject(p_ReportSPITObject);
        o_SPIT_Object_Interface.setConfirmed(true);
        
        return true;
        
    }
    
    public static boolean parseSPITObject_Removed(SPIT_Message.RemoveSPITObject p_RemoveSPITObject, SPIT_ClientInterface p_SPIT_ClientInterface) {
        
        if (p_RemoveSPITObject == null) {
            return false;
        }
        
        SPIT_Object_Interface o_SPIT_Object_Interface = getSPIT_Object(p_RemoveSPITObject.getID());
        
        // An ID that is not owned is removed from the remote objects; the ID is resolved there
        // first.
        if (o_SPIT_Object_Interface == null) {
            return SPITRemote.removeRemoteSPIT_Object(SPITRemote.getRemoteSPIT_Object(p_RemoveSPITObject.getID()));
        }
        
        // An own object is only unconfirmed and stays in the model with its action.
        o_SPIT_Object_Interface.setConfirmed(false);
        
        return true;
        
    }
    
    public static boolean parseReportPlayStatus(SPIT_Message.ReportPlayStatus p_ReportPlayStatus) {
        
        if (p_ReportPlayStatus == null) {
            return false;
        }
        
        SPIT_Object_Interface o_SPIT_Object_Interface = getSPIT_Object(p_ReportPlayStatus.getID());
        
        // Play status is applied only to own objects. An unknown ID returns false and is not
        // passed on to SPITRemote.
        if (o_SPIT_Object_Interface == null) {
            return false;
        }
        
        SPIT_ActionStatus o_SPIT_ActionStatus = o_SPIT_Object_Interface.getSPIT_ActionStatus();
        
        // Keeps the current running flag and pre-position, takes the frame inside the object and
        // the value from the report, and marks the value with VALUEFLAG_DIRECT.
        o_SPIT_ActionStatus.setStatus(o_SPIT_ActionStatus.getPlayerIsRunning(), o_SPIT_ActionStatus.getPlayPrePosition(), 
                p_ReportPlayStatus.getFrameInsideObject(), p_ReportPlayStatus.getValue(), SPIT_Message.VALUEFLAG_DIRECT, o_SPIT_Object_Interface);
        
        return true;
        
    }
    
    public static void parseCloseSPITProject_Server() {
        
        // Own objects stay registered but are unconfirmed and their play status is reset. Remote
        // objects are then walked from the last index down, so removing one does not shift the
        // entries still to visit. A remote object is dropped when its remote type is missing or is
        // not marked server-project-independent.
        for (int intObject = 0; intObject < getSPIT_ObjectCount(); intObject++) {
            
            SPIT_Object_Interface o_SPIT_Object_Interface = getSPIT_Object(intObject);
            
            if (o_SPIT_Object_Interface != null) {
                o_SPIT_Object_Interface.setConfirmed(false);
                o_SPIT_Object_Interface.getSPIT_ActionStatus().resetStatus();
            }
            
        }
        
        /* remote objects of the server project go with it */
        for (int intObject = SPITRemote.getRemoteSPIT_ObjectCount() - 1; intObject >= 0; intObject--) {
            
            SPIT_Object_Interface o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(intObject);
            
            if (o_SPIT_Object_Interface != null) {
                
                SPIT_Type_Interface o_SPIT_Type_Interface = SPITRemote.getRemoteSPIT_Type(o_SPIT_Object_Interface.getSPITTypeID());
                
                if ((o_SPIT_Type_Interface == null) || (o_SPIT_Type_Interface.getServerProjectIndepended() == false)) {
                    SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
                }
                
            }
            
        }
        
    }
    
    public static void parseCloseSPITProject_Client() {
        
        // Runs from the last index down because each step removes the current entry. Every own
        // object is then closed, which resets its play status, so the own-object model ends empty.
        for (int intObject = getSPIT_ObjectCount() - 1; intObject >= 0; intObject--) {
            
            SPIT_Object_Interface o_SPIT_Object_Interface = getSPIT_Object(intObject);
            
            if (o_SPIT_Object_Interface != null) {
                removeSPIT_Object(o_SPIT_Object_Interface);
                o_SPIT_Object_Interface.close();
            }
            
        }
        
    }
    
    public static void notifyRemoteSPIT_Object_Added(SPIT_Object_Interface p_SPIT_Object_Interface) {
        
        // An addition fires with a null old value and the object as the new value; a removal fires
        // the reverse.
        s_SinglePropertyChangeSupport.firePropertyChange("RemoteSPIT_Object_Added", null, p_SPIT_Object_Interface);
        
    }
    
    public static void notifyRemoteSPIT_Object_Removed(SPIT_Object_Interface p_SPIT_Object_Interface) {
        
        s_SinglePropertyChangeSupport.firePropertyChange("RemoteSPIT_Object_Removed", p_SPIT_Object_Interface, null);
        
    }
    
}
