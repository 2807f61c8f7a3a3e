/*
 * Keeps the client's own types. Each instance holds the type fields and its own change support,
 * which readReportSPITType uses to tell listeners, mainly own objects of that type, what changed.
 * The static part keeps all own types in one shared model and routes incoming type reports and
 * removals by ID: own types are refreshed and confirmed or unconfirmed, and other IDs go to
 * SPITRemote. Closing the server project unconfirms own types, while closing the client project
 * removes them and drops their listeners.
 */
package BelvoVel;

import DorneTra.SPIT_ClientInterface;
import DorneTra.SPIT_Message;
import DorneTra.SPIT_TypeDescription;
import DorneTra.SPIT_Type_Interface;

import DorlaNor.SPITRemote;

import MiviRia.SPIT_TypeModel;
import MiviRia.SinglePropertyChangeSupport;

import java.beans.PropertyChangeListener;

/**
 * Implements SPIT_Type_Interface. Own objects subscribe to an instance through
 * addPropertyChangeListener.
 */
public class SPIT_Type implements SPIT_Type_Interface {

    private String m_ID;
    private String m_Name;
    private String m_GroupName;
    private boolean m_Fixed;
    private boolean m_ServerRemote;
    /**
     * SPIT_Object.parseCloseSPITProject_Server reads this flag on remote types to decide which
     * remote objects survive a server close.
     */
    private boolean m_ServerProjectIndepended;
    private long m_Delay;
    private long m_Duration;
    private boolean m_Confirmed;
    
    /**
     * Per-type listener list, filled by SPIT_Object.addSPIT_Object and emptied by close.
     */
    private final SinglePropertyChangeSupport m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
    
    /* the client's own types */
    private static SPIT_TypeModel s_SPIT_TypeModel = new SPIT_TypeModel();
    
    private static SinglePropertyChangeSupport s_SinglePropertyChangeSupport = new SinglePropertyChangeSupport(SPIT_Type.class);

    public static SinglePropertyChangeSupport getPropertyChangeSupport() {
        return s_SinglePropertyChangeSupport;
    }
    
    /**
     * Creates a new own type, confirmed once the other side reports it
     */
    public SPIT_Type(SPIT_TypeDescription p_SPIT_TypeDescription) {
        
        // An own type built from a description stays unconfirmed until a report with its ID passes
        // through parseReportSPITType.
        readReportSPITType(p_SPIT_TypeDescription);
        
    }

    /**
     * Creates a type that the other side holds, so it is confirmed
     */
    public SPIT_Type(SPIT_Message.ReportSPITType p_ReportSPITType) {
        
        readReportSPITType(p_ReportSPITType);
        
        // Set after readReportSPITType, because that method never touches the flag.
        m_Confirmed = true;
        
    }

    //------------ SPIT_Type_Interface -----------------------------------------
    public String getID() {
        return m_ID;
    }

    public String getName() {
        return m_Name;
    }

    public String getGroupName() {
        return m_GroupName;
    }

    public boolean getFixed() {
        return m_Fixed;
    }

    public boolean getServerRemote() {
        return m_ServerRemote;
    }

    public boolean getServerProjectIndepended() {
        return m_ServerProjectIndepended;
    }

    public long getDelay() {
        return m_Delay;
    }

    public long getDuration() {
        return m_Duration;
    }

    public boolean getConfirmed() {
        return m_Confirmed;
    }

    public void setConfirmed(boolean p_Confirmed) {
        m_Confirmed = p_Confirmed;
    }

    public void readReportSPITType(SPIT_Message.ReportSPITType p_ReportSPITType) {
        
        // A null report changes nothing and fires no event.
        if (p_ReportSPITType == null) {
            return;
        }
        
        // The old values are saved before any field is overwritten, so each event carries both old
        // and new values. m_ID is not saved and fires no event.
        String stringName = m_Name;
        String stringGroupName = m_GroupName;
        boolean boolFixed = m_Fixed;
        boolean boolServerRemote = m_ServerRemote;
        boolean boolServerProjectIndepended = m_ServerProjectIndepended;
        long longDelay = m_Delay;
        long longDuration = m_Duration;
        
        m_ID = p_ReportSPITType.getID();
        m_Name = p_ReportSPITType.getName();
        m_GroupName = p_ReportSPITType.getGroupName();
        m_Fixed = p_ReportSPITType.getFixed();
        m_ServerRemote = p_ReportSPITType.getServerRemote();
        m_ServerProjectIndepended = p_ReportSPITType.getServerProjectIndepended();
        m_Delay = p_ReportSPITType.getDelay();
        m_Duration = p_ReportSPITType.getDuration();
        
        /* tell the objects and models of this type */
        m_PropertyChangeSupport.firePropertyChange("Name", stringName, m_Name);
        // Every field is assigned before the first event fires, so a listener reading this type
        // during any event sees the complete new state. For example, with Delay going from 0 to
        // 40, "Delay" is fired with old 0 and new 40, and each subscribed SPIT_Object sets its own
        // Delay to 40.
        m_PropertyChangeSupport.firePropertyChange("GroupName", stringGroupName, m_GroupName);
        m_PropertyChangeSupport.firePropertyChange("Fixed", boolFixed, m_Fixed);
        m_PropertyChangeSupport.firePropertyChange("ServerRemote", boolServerRemote, m_ServerRemote);
        m_PropertyChangeSupport.firePropertyChange("ServerProjectIndepended", boolServerProjectIndepended, m_ServerProjectIndepended);
        m_PropertyChangeSupport.firePropertyChange("Delay", longDelay, m_Delay);
        m_PropertyChangeSupport.firePropertyChange("Duration", longDuration, m_Duration);
        
    }

    public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
        
        m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
        
    }
    
    public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
        
        m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
        
    }

    public void close() {
        
        // Removes every listener currently registered, leaving this type with no subscribers.
        for (PropertyChangeListener o_PropertyChangeListener : m_PropertyChangeSupport.getPropertyChangeListeners()) {
            m_PropertyChangeSupport.removePropertyChangeListener(o_PropertyChangeListener);
        }
        
    }

    //------------ own types ---------------------------------------------------
    public static boolean addSPIT_Type(SPIT_Type_Interface p_SPIT_Type_Interface) {
        
        // The result comes from the model. Adding a type does not subscribe objects that were
        // added before it.
        return s_SPIT_TypeModel.addSPIT_Type(p_SPIT_Type_Interface);
        
    }
    
    public static boolean removeSPIT_Type(SPIT_Type_Interface p_SPIT_Type_Interface) {
        
        return s_SPIT_TypeModel.removeSPIT_Type(p_SPIT_Type_Interface);
        
    }
    
    public static int getSPIT_TypeCount() {
        
        return s_SPIT_TypeModel.getRowCount();
        
    }
    
    public static SPIT_Type_Interface getSPIT_Type(int p_Index) {
        
        return s_SPIT_TypeModel.getSPIT_Type(p_Index);
        
    }
    
    public static SPIT_Type_Interface getSPIT_Type(String p_ID) {
        
        return s_SPIT_TypeModel.getSPIT_Type(p_ID);
        
    }
    
    public static void unconfirmeAll() {
        
        // Walks the own-type model by index and skips null entries; no type is removed.
        for (int intType = 0; intType < getSPIT_TypeCount(); intType++) {
            
            SPIT_Type_Interface o_SPIT_Type_Interface = getSPIT_Type(intType);
            
            if (o_SPIT_Type_Interface != null) {
                o_SPIT_Type_Interface.setConfirmed(false);
            }
            
        }
        
    }
    
    public static void parseReportSPITProject() {
        
        /* the transfer that follows a new server project confirms them */
        unconfirmeAll();
        
    }
    
    public static boolean parseReportSPITType(SPIT_Message.ReportSPITType p_ReportSPITType, SPIT_ClientInterface p_SPIT_ClientInterface, boolean p_TransferringProject) {
        
        if (p_ReportSPITType == null) {
            return false;
        }
        
        // An own ID is refreshed, which fires change events, and then confirmed. Any other ID is
        // handled by SPITRemote, and its result becomes this method's result.
        SPIT_Type_Interface o_SPIT_Type_Interface = getSPIT_Type(p_ReportSPITType.getID());
        
        if (o_SPIT_Type_Interface == null) {
            return SPITRemote.parseRemoteSPIT_Type(p_ReportSPITType);
        }
        
        o_SPIT_Type_Interface.readReportSPITType(p_ReportSPITType);
        o_SPIT_Type_Interface.setConfirmed(true);
        
        return true;
        
    }
    
    public static boolean parseRemoveSPITType(SPIT_Message.RemoveSPITType p_RemoveSPITType, SPIT_ClientInterface p_SPIT_ClientInterface) {
        
        if (p_RemoveSPITType == null) {
            return false;
        }
        
        SPIT_Type_Interface o_SPIT_Type_Interface = getSPIT_Type(p_RemoveSPITType.getID());
        
        // An ID that is not owned is removed from the remote types after resolving it there.
        if (o_SPIT_Type_Interface == null) {
            return SPITRemote.removeRemoteSPIT_Type(SPITRemote.getRemoteSPIT_Type(p_RemoveSPITType.getID()));
        }
        
        // An own type is only unconfirmed and keeps its listeners and its place in the model.
        o_SPIT_Type_Interface.setConfirmed(false);
        
        return true;
        
    }
    
    public static void parseCloseSPITProject_Server() {
        
        // Own types are unconfirmed first; the remote types are then left to SPITRemote's own
        // server-close handling.
        unconfirmeAll();
        
        SPITRemote.parseCloseSPITProject_Server();
        
    }
    
    public static void parseCloseSPITProject_Client() {
        
        // Runs from the last index down because each step removes the current entry. Each type is
        // then closed, which drops its listeners.
        for (int intType = getSPIT_TypeCount() - 1; intType >= 0; intType--) {
            
            SPIT_Type_Interface o_SPIT_Type_Interface = getSPIT_Type(intType);
            
            if (o_SPIT_Type_Interface != null) {
                removeSPIT_Type(o_SPIT_Type_Interface);
                o_SPIT_Type_Interface.close();
            }
            
        }
        
    }
    
    public static void notifyRemoteSPIT_Type_Added(SPIT_Type_Interface p_SPIT_Type_Interface) {
        
        // An addition fires with a null old value and the type as the new value; a removal fires
        // the reverse, with the type as the old value.
        s_SinglePropertyChangeSupport.firePropertyChange("RemoteSPIT_Type_Added", null, p_SPIT_Type_Interface);
        
    }
    
    public static void notifyRemoteSPIT_Type_Removed(SPIT_Type_Interface p_SPIT_Type_Interface) {
        
        s_SinglePropertyChangeSupport.firePropertyChange("RemoteSPIT_Type_Removed", p_SPIT_Type_Interface, null);
        
    }
    
}
