/*
 * Holds a table of key strings of the kind passed to Utils.GetResourceString, each a public static
 * String whose value is exactly its own field name, so ResID.Argument_GEZero1 yields
 * "Argument_GEZero1". The class has no methods, so callers read a field and hand its text to a
 * lookup; ShortType and SingleType spell their keys as literals instead of reading these fields.
 * Only AN_iNET is final, so any code can reassign a key field, and every later reader of that
 * field then gets the new text.
 */
package Microsoft.VisualBasic.CompilerServices;

import system.Objectpeer;

public class ResID extends Objectpeer {

    /**
     * Fixed name string that is identical in every class of this package shown here; unlike the
     * key fields below, it is final and cannot be reassigned at run time.
     */
    public static final String AN_iNET = "microsoft.visualbasic";





    /**
     * Numbered keys are listed in ascending order with gaps, from ID3 up to ID32768, so skipped
     * numbers such as ID4 or ID8 have no field here and any code needing them must spell the
     * string itself.
     */
    public static String ID3 = "ID3";

    public static String ID5 = "ID5";

    public static String ID6 = "ID6";

    public static String ID7 = "ID7";

    public static String ID9 = "ID9";

    public static String ID10 = "ID10";

    public static String ID11 = "ID11";

    public static String ID13 = "ID13";

    public static String ID14 = "ID14";

    public static String ID16 = "ID16";

    public static String ID17 = "ID17";

    public static String ID18 = "ID18";

    public static String ID20 = "ID20";

    public static String ID28 = "ID28";

    public static String ID35 = "ID35";

    public static String ID47 = "ID47";

    public static String ID48 = "ID48";

    public static String ID49 = "ID49";

    public static String ID51 = "ID51";

    public static String ID52 = "ID52";

    public static String ID53 = "ID53";

    public static String ID54 = "ID54";

    public static String ID55 = "ID55";

    public static String ID57 = "ID57";

    public static String ID58 = "ID58";

    public static String ID59 = "ID59";

    public static String ID61 = "ID61";

    public static String ID62 = "ID62";

    public static String ID63 = "ID63";

    public static String ID67 = "ID67";

    public static String ID68 = "ID68";

    public static String ID70 = "ID70";

    public static String ID71 = "ID71";

    public static String ID74 = "ID74";

    public static String ID75 = "ID75";

    public static String ID76 = "ID76";

    public static String ID91 = "ID91";

    public static String ID92 = "ID92";

    public static String ID93 = "ID93";

    public static String ID94 = "ID94";

    public static String ID95 = "ID95";

    public static String ID96 = "ID96";

    public static String ID97 = "ID97";

    public static String ID98 = "ID98";

    public static String ID100 = "ID100";

    public static String ID321 = "ID321";

    public static String ID322 = "ID322";

    public static String ID325 = "ID325";

    public static String ID380 = "ID380";

    public static String ID381 = "ID381";

    public static String ID382 = "ID382";

    public static String ID383 = "ID383";

    public static String ID385 = "ID385";

    public static String ID387 = "ID387";

    public static String ID393 = "ID393";

    public static String ID394 = "ID394";

    public static String ID422 = "ID422";

    public static String ID423 = "ID423";

    public static String ID424 = "ID424";

    public static String ID429 = "ID429";

    public static String ID430 = "ID430";

    public static String ID432 = "ID432";

    public static String ID438 = "ID438";

    public static String ID440 = "ID440";

    public static String ID442 = "ID442";

    public static String ID443 = "ID443";

    public static String ID445 = "ID445";

    public static String ID446 = "ID446";

    public static String ID447 = "ID447";

    public static String ID448 = "ID448";

    public static String ID449 = "ID449";

    public static String ID450 = "ID450";

    public static String ID451 = "ID451";

    public static String ID452 = "ID452";

    public static String ID453 = "ID453";

    public static String ID454 = "ID454";

    public static String ID455 = "ID455";

    public static String ID457 = "ID457";

    public static String ID458 = "ID458";

    public static String ID459 = "ID459";

    public static String ID460 = "ID460";

    public static String ID461 = "ID461";

    public static String ID462 = "ID462";

    public static String ID463 = "ID463";

    public static String ID481 = "ID481";

    public static String ID482 = "ID482";

    public static String ID735 = "ID735";

    public static String ID744 = "ID744";

    public static String ID746 = "ID746";

    public static String ID999 = "ID999";

    public static String ID32768 = "ID32768";

    /**
     * False and True are ordinary key fields holding the words "False" and "True" as text, not
     * Java booleans, so they must be compared with equals and cannot stand in for a boolean value.
     */
    public static String False = "False";

    public static String True = "True";

    /**
     * From here on, keys carry topic prefixes such as Argument_, FileSystem_, ForLoop_, Financial_
     * and MissingMember_, but the prefix is only part of the string; nothing in this class groups,
     * checks or counts them.
     */
    public static String Argument_GEZero1 = "Argument_GEZero1";

    public static String Argument_GTZero1 = "Argument_GTZero1";

    public static String Argument_InvalidVbStrConv = "Argument_InvalidVbStrConv";

    public static String Argument_StrConvSCandTC = "Argument_StrConvSCandTC";

    public static String Argument_SCNotSupported = "Argument_SCNotSupported";

    public static String Argument_TCNotSupported = "Argument_TCNotSupported";

    public static String Argument_JPNNotSupported = "Argument_JPNNotSupported";

    public static String Argument_IllegalWideNarrow = "Argument_IllegalWideNarrow";

    public static String Argument_LocalNotSupported = "Argument_LocalNotSupported";

    public static String Argument_WideNarrowNotApplicable = "Argument_WideNarrowNotApplicable";

    public static String Argument_IllegalKataHira = "Argument_IllegalKataHira";

    public static String Argument_LengthGTZero1 = "Argument_LengthGTZero1";

    public static String Argument_RangeTwoBytes1 = "Argument_RangeTwoBytes1";

    public static String Argument_MinusOneOrGTZero1 = "Argument_MinusOneOrGTZero1";

    public static String Argument_GEMinusOne1 = "Argument_GEMinusOne1";

    public static String Argument_GEOne1 = "Argument_GEOne1";

    public static String Argument_RankEQOne1 = "Argument_RankEQOne1";

    public static String Argument_IComparable2 = "Argument_IComparable2";

    public static String Argument_NotNumericType2 = "Argument_NotNumericType2";

    public static String Argument_InvalidValue1 = "Argument_InvalidValue1";

    public static String Argument_InvalidValueType2 = "Argument_InvalidValueType2";

    public static String Argument_PathEmpty = "Argument_PathEmpty";

    public static String Argument_PathNullOrEmpty = "Argument_PathNullOrEmpty";

    public static String Argument_PathNullOrEmpty1 = "Argument_PathNullOrEmpty1";

    public static String Argument_InvalidPathChars1 = "Argument_InvalidPathChars1";

    public static String Argument_InvalidValue = "Argument_InvalidValue";

    public static String Collection_BeforeAfterExclusive = "Collection_BeforeAfterExclusive";

    public static String Collection_DuplicateKey = "Collection_DuplicateKey";

    public static String FileSystem_IllegalInputAccess = "FileSystem_IllegalInputAccess";

    public static String FileSystem_IllegalOutputAccess = "FileSystem_IllegalOutputAccess";

    public static String FileSystem_IllegalAppendAccess = "FileSystem_IllegalAppendAccess";

    public static String FileSystem_FileAlreadyOpen1 = "FileSystem_FileAlreadyOpen1";

    public static String ForLoop_CommonType2 = "ForLoop_CommonType2";

    public static String ForLoop_CommonType3 = "ForLoop_CommonType3";

    public static String ForLoop_ConvertToType3 = "ForLoop_ConvertToType3";

    /**
     * InternalError and MaxErrNumber carry no prefix; like every key here they are matched by
     * exact text, so changing a value breaks any lookup that still uses the old spelling.
     */
    public static String InternalError = "InternalError";

    public static String DIR_IllegalCall = "DIR_IllegalCall";

    public static String KILL_NoFilesFound1 = "KILL_NoFilesFound1";

    public static String MaxErrNumber = "MaxErrNumber";

    public static String FileSystem_DriveNotFound1 = "FileSystem_DriveNotFound1";

    public static String FileSystem_FileNotFound1 = "FileSystem_FileNotFound1";

    public static String FileSystem_PathNotFound1 = "FileSystem_PathNotFound1";

    /**
     * The Financial_ keys follow the same rule as the rest: the value repeats the field name
     * letter for letter, including case and any trailing digit.
     */
    public static String Financial_CalcDivByZero = "Financial_CalcDivByZero";

    public static String Financial_CannotCalculateNPer = "Financial_CannotCalculateNPer";

    public static String Financial_CannotCalculateRate = "Financial_CannotCalculateRate";

    public static String Argument_InvalidNullValue1 = "Argument_InvalidNullValue1";

    public static String Rate_NPerMustBeGTZero = "Rate_NPerMustBeGTZero";

    public static String PPMT_PerGT0AndLTNPer = "PPMT_PerGT0AndLTNPer";

    public static String Financial_LifeNEZero = "Financial_LifeNEZero";

    public static String Financial_ArgGEZero1 = "Financial_ArgGEZero1";

    public static String Financial_ArgGTZero1 = "Financial_ArgGTZero1";

    public static String Financial_PeriodLELife = "Financial_PeriodLELife";

    public static String Argument_InvalidRank1 = "Argument_InvalidRank1";

    public static String Argument_Range0toFF1 = "Argument_Range0toFF1";

    public static String Argument_Range0to99_1 = "Argument_Range0to99_1";

    public static String Interaction_ResKeyNotCreated1 = "Interaction_ResKeyNotCreated1";

    public static String Argument_LCIDNotSupported1 = "Argument_LCIDNotSupported1";

    public static String ProcessNotFound = "ProcessNotFound";

    public static String Array_RankMismatch = "Array_RankMismatch";

    public static String Array_TypeMismatch = "Array_TypeMismatch";

    /**
     * InvalidCast_FromTo has the same text that ShortType and SingleType pass as a literal to
     * Utils.GetResourceString, along with a value description and a target type name; editing this
     * field does not change those calls, because they do not read it.
     */
    public static String InvalidCast_FromTo = "InvalidCast_FromTo";

    /**
     * SingleType.FromString spells out InvalidCast_FromStringTo literally when text fails to
     * parse, while ShortType.FromString uses InvalidCast_FromTo for the same situation, so the two
     * converters report parse failures under different keys.
     */
    public static String InvalidCast_FromStringTo = "InvalidCast_FromStringTo";

    public static String SetLocalDateFailure = "SetLocalDateFailure";

    public static String SetLocalTimeFailure = "SetLocalTimeFailure";

    public static String Argument_UnsupportedFieldType2 = "Argument_UnsupportedFieldType2";

    public static String Argument_UnsupportedIOType1 = "Argument_UnsupportedIOType1";

    public static String UNDONE = "UNDONE";

    public static String Argument_InvalidDateValue1 = "Argument_InvalidDateValue1";

    public static String UseFilePutObject = "UseFilePutObject";

    public static String ArgumentNotNumeric1 = "ArgumentNotNumeric1";

    public static String FileIO_StringLengthExceeded = "FileIO_StringLengthExceeded";

    public static String Argument_IndexLELength2 = "Argument_IndexLELength2";

    /**
     * The MissingMember_ keys come in name-suffix variants (NoDefaultMemberFound1,
     * MemberNotFoundOnType2 and so on); each suffix is part of the key text and must be kept
     * exactly when the key is looked up.
     */
    public static String MissingMember_NoDefaultMemberFound1 = "MissingMember_NoDefaultMemberFound1";

    public static String MissingMember_MemberNotFoundOnType2 = "MissingMember_MemberNotFoundOnType2";

    public static String MissingMember_MemberSetNotFoundOnType2 = "MissingMember_MemberSetNotFoundOnType2";

    public static String MissingMember_MemberLetNotFoundOnType2 = "MissingMember_MemberLetNotFoundOnType2";

    public static String OnOffFormatStyle = "OnOffFormatStyle";

    public static String YesNoFormatStyle = "YesNoFormatStyle";

    public static String TrueFalseFormatStyle = "TrueFalseFormatStyle";

    public static String NoValidOperator_OneOperand = "NoValidOperator_OneOperand";

    public static String NoValidOperator_TwoOperands = "NoValidOperator_TwoOperands";

    public static String Argument_CollectionIndex = "Argument_CollectionIndex";

    public static String Argument_InvalidNamedArg2 = "Argument_InvalidNamedArg2";

    public static String NoMethodTakingXArguments2 = "NoMethodTakingXArguments2";

    public static String AmbiguousCall2 = "AmbiguousCall2";

    public static String AmbiguousCall_WideningConversion2 = "AmbiguousCall_WideningConversion2";

    public static String NamedArgumentAlreadyUsed1 = "NamedArgumentAlreadyUsed1";

    public static String NamedArgumentOnParamArray = "NamedArgumentOnParamArray";

    public static String LinguisticRequirements = "LinguisticRequirements";

    public static String Argument_ArrayNotInitialized = "Argument_ArrayNotInitialized";

    public static String RValueBaseForValueType = "RValueBaseForValueType";

    public static String InvalidCast_FromToArg4 = "InvalidCast_FromToArg4";

    public static String Argument_ArrayDimensionsDontMatch = "Argument_ArrayDimensionsDontMatch";

    public static String ExpressionNotProcedure = "ExpressionNotProcedure";

    public static String AmbiguousMatch_NarrowingConversion1 = "AmbiguousMatch_NarrowingConversion1";

    public static String LateboundCallToInheritedComClass = "LateboundCallToInheritedComClass";

    public static String AmbiguousCall_ExactMatch2 = "AmbiguousCall_ExactMatch2";

    public static String NoValidOperator_StringType1 = "NoValidOperator_StringType1";

    public static String NoValidOperator_NonStringType1 = "NoValidOperator_NonStringType1";

    public static String MissingMember_ReadOnlyField2 = "MissingMember_ReadOnlyField2";

    public static String Invalid_VBFixedArray = "Invalid_VBFixedArray";

    public static String Invalid_VBFixedString = "Invalid_VBFixedString";

    public static String Argument_UnsupportedArrayDimensions = "Argument_UnsupportedArrayDimensions";

    public static String Argument_InvalidFixedLengthString = "Argument_InvalidFixedLengthString";

    public static String Argument_InvalidNamedArgs = "Argument_InvalidNamedArgs";

    public static String Argument_IllegalNestedType2 = "Argument_IllegalNestedType2";

    public static String Argument_PutObjectOfValueType1 = "Argument_PutObjectOfValueType1";

    public static String SyncLockRequiresReferenceType1 = "SyncLockRequiresReferenceType1";

    public static String FileOpenedNoRead = "FileOpenedNoRead";

    public static String FileOpenedNoWrite = "FileOpenedNoWrite";

    /**
     * Public empty constructor; every key is static, so an instance adds no state beyond
     * Objectpeer's, and callers can read the fields through the class name.
     */
    public ResID() {
    }
}
