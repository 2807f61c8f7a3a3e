package DorneTra;

/**
 * The data a SPIT type is made from: the fields of a ReportSPITType.
 */
public class SPIT_TypeDescription extends SPIT_Message.ReportSPITType
{
}
