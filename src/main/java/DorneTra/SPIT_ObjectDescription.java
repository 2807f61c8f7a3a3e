package DorneTra;

/**
 * The data a SPIT object is made from: the fields of a ReportSPITObject.
 */
public class SPIT_ObjectDescription extends SPIT_Message.ReportSPITObject
{
}
