/*
 * Answers Visual Basic style questions about arbitrary values: what kind of value an object is,
 * its array bounds, its VB type name and its VariantType, plus name tables between VB and system
 * type names and two color helpers. The predicates work by instanceof checks or by a trial
 * conversion that is allowed to fail. TypeName and VarTypeFromComType both turn a runtime type
 * into its type code and switch on the same codes, first stepping from an array type to its
 * element type. Err and Erl share one lazily created error object held on the ProjectData.
 */
package Microsoft.VisualBasic;

import Microsoft.VisualBasic.CompilerServices.DateType;
import Microsoft.VisualBasic.CompilerServices.DoubleType;
import Microsoft.VisualBasic.CompilerServices.ExceptionUtils;
import Microsoft.VisualBasic.CompilerServices.ObjectType;
import Microsoft.VisualBasic.CompilerServices.ProjectData;
import Microsoft.VisualBasic.CompilerServices.StringType;
import Microsoft.VisualBasic.CompilerServices.UnsafeNativeMethods;
import Microsoft.VisualBasic.CompilerServices.Utils;

import system.Objectpeer;
import system.string;

public class Information
  extends Objectpeer
{
  public static final String AN_iNET = "microsoft.visualbasic";

  /**
   * The ErrObject is created only on the first call and stored back into the ProjectData, so later
   * calls against the same ProjectData return that same instance.
   */
  public static ErrObject Err()
  {
    ProjectData projectData = ProjectData.GetProjectData();
    if (projectData.m_Err == null) {
      projectData.m_Err = new ErrObject();
    }
    return projectData.m_Err;
  }
  
  /**
   * Both wrapped system.array values and native Java arrays count as arrays; null is never an
   * array.
   */
  public static boolean IsArray(Object Expression)
  {
    if (Expression == null) {
      return false;
    }
    if ((Expression instanceof system.array)) {
      return true;
    }
    return Expression.getClass().isArray();
  }
  
  /**
   * Only a DateTime or a String that DateType.FromString can parse is a date; numbers and other
   * types return false even if they could be converted.
   */
  public static boolean IsDate(Object Expression)
  {
    if (Expression == null) {
      return false;
    }
    if ((Expression instanceof system.DateTime)) {
      return true;
    }
    if ((Expression instanceof String)) {
      // Any exception from the parse is swallowed and treated as not a date.
      try
      {
        DateType.FromString((String)Expression);
        return true;
      }
      catch (Exception e) {}
    }
    return false;
  }
  
  public static boolean IsDBNull(Object Expression)
  {
    return Expression instanceof system.DBNull;
  }
  
  public static boolean IsNothing(Object Expression)
  {
    return Expression == null;
  }
  
  public static boolean IsError(Object Expression)
  {
    return (Expression instanceof Exception);
  }
  
  /**
   * Null is not a ValueType, so a null argument returns true.
   */
  public static boolean IsReference(Object Expression)
  {
    return !( Expression instanceof system.ValueType);
  }
  
  public static boolean IsNumeric(Object Expression)
  {
    // A wrapped array is unwrapped to its raw value, and a char array is then turned into a
    // String, so character arrays are judged as text.
    if ((Expression instanceof system.array)) {
      Expression = ((system.array) Expression).value;
    }
    if ((Expression instanceof char []))
    {
      Expression = new String((char [])Expression);
    }
    Expression = ObjectType.ToObjectString(Expression);
    system.IConvertible convertible=null;
    if(Expression instanceof system.IConvertible)
	    convertible = (system.IConvertible)Expression;
    
    // Values that are not IConvertible after ToObjectString, null among them, are never numeric.
    if (convertible ==null) {
      return false;
    }
    system.TypeCode typeCode = convertible.GetTypeCode_IConvertible();
    // By the mapping in TypeName, codes 18 and 4 are String and Char; only these are judged by
    // their text. A hex or octal literal is accepted first, otherwise DoubleType.TryParse decides,
    // so "12.5" passes the hex check as false and TryParse returns true.
    if (typeCode.value__== 18 || typeCode.value__== 4)
    {
      String text = convertible.ToString_IConvertible(null);
      try
      {
        if(StringType.IsHexOrOctValue(text, 0L, new utils.ByrefPtr(0))) {
          return true;
        }
      }
      catch(system.exception e)
      {
        // A failure inside the hex/octal check returns false at once, without trying the double
        // parse.
        return false;
      }
      return DoubleType.TryParse(text, 0.0D, new utils.ByrefPtr(0));
    }
    // Every other type is numeric or not by its type code alone; the value itself is not
    // inspected.
    return Utils.IsNumericTypeCode(typeCode);
  }
  
  /**
   * Rank is 1-based and is passed on as Rank - 1. For a two-dimensional array, Rank 2 reads
   * dimension index 1 and Rank 3 throws RankException. A null array, or a wrapper holding a null
   * value, raises a VB exception with error number 9.
   */
  public static int LBound(Object Array, int Rank)
  {
    if (Array == null) {
      throw ExceptionUtils.VbMakeException(new system.ArgumentNullException(Utils.GetResourceString("Argument_InvalidNullValue1", "Array")), 9);
    }
    if (((Array instanceof system.array)) && (((system.array)Array).value == null)) {
      throw ExceptionUtils.VbMakeException(new system.ArgumentNullException(Utils.GetResourceString("Argument_InvalidNullValue1", "Array")), 9);
    }
    if ((Rank < 1) || (Rank > system.array.get_Rank(Array))) {
      throw new system.RankException(Utils.GetResourceString("Argument_InvalidRank1", "Rank"));
    }
    return system.array.GetLowerBound(Array, Rank - 1);
  }
  
  /**
   * Performs the same checks as LBound, so changes to the validation should be made in both.
   */
  public static int UBound(Object Array, int Rank)
  {
    if (Array == null) {
      throw ExceptionUtils.VbMakeException(new system.ArgumentNullException(Utils.GetResourceString("Argument_InvalidNullValue1", "Array")), 9);
    }
    if (((Array instanceof system.array)) && (((system.array)Array).value == null)) {
      throw ExceptionUtils.VbMakeException(new system.ArgumentNullException(Utils.GetResourceString("Argument_InvalidNullValue1", "Array")), 9);
    }
    if ((Rank < 1) || (Rank > system.array.get_Rank(Array))) {
      throw new system.RankException(Utils.GetResourceString("Argument_InvalidRank1", "Rank"));
    }
    return system.array.GetUpperBound(Array, Rank - 1);
  }
  
  public static String TypeName(Object Expression)
  {
    if (Expression == null) {
      return "Nothing";
    }
    boolean is_array = false;
    
    // For arrays, the element type is named by the switch and the bracket suffix is added
    // afterwards.
    system.Type objType = system.Objectpeer.GetType(Expression);
    if (objType.get_IsArray()) {
      is_array = true;
      objType = objType.GetElementType();
    }
    
    String name = null;
    if (objType.get_IsEnum()) {
      name = objType.get_Name();
    }
    // An enum keeps its own name: the type code of its underlying type would name that instead.
    int type = objType.get_IsEnum() ? 1 : (int)system.Type.GetTypeCode(objType).value__;
    
    // An enum's code 1 matches no case, so it reaches default, which reads the same name again and
    // also strips any '+' prefix.
    switch (type)
    {
    case 2: 
      name = "DBNull";
      break;
    case 3: 
      name = "Boolean";
      break;
    case 4: 
      name = "Char";
      break;
    case 6: 
      name = "Byte";
      break;
    case 7: 
      name = "Short";
      break;
    case 9: 
      name = "Integer";
      break;
    case 11: 
      name = "Long";
      break;
    case 13: 
      name = "Single";
      break;
    case 14: 
      name = "Double";
      break;
    case 15: 
      name = "Decimal";
      break;
    case 16: 
      name = "Date";
      break;
    case 18: 
      name = "String";
      break;
    // Starts from the runtime type name; a COM object named "__ComObject" is renamed from its type
    // information, first through IProvideClassInfo and then through IDispatch, and a later success
    // overwrites an earlier one.
    default:
      name = objType.get_Name();
      UnsafeNativeMethods.IProvideClassInfo IPCI = null;
      UnsafeNativeMethods.ITypeInfo iTypeInfo=null;
      
      int num = 0;
      if ((objType.get_IsCOMObject()) && (string.CompareOrdinal(name, "__ComObject") == 0))
      {
        if ((Expression instanceof UnsafeNativeMethods.IProvideClassInfo)) {
          IPCI = (UnsafeNativeMethods.IProvideClassInfo)Expression;
          
          // Any exception while reading class info is swallowed, keeping the name found so far.
          try
          {
            iTypeInfo = IPCI.GetClassInfo_IProvideClassInfo();
            
            utils.ByrefPtr pstr_name_ref = new utils.ByrefPtr(null);
            utils.ByrefPtr pstr_doc_string_ref = new utils.ByrefPtr(null);
            utils.ByrefPtr pdw_help_context_ref = new utils.ByrefPtr(0);
            utils.ByrefPtr p_help_filename_ref = new utils.ByrefPtr(null);
            
            num = iTypeInfo.GetDocumentation_ITypeInfo(-1, null, pstr_name_ref, null, pstr_doc_string_ref, 0, pdw_help_context_ref, null, p_help_filename_ref);
            if (num >= 0) {
              name = (String)pstr_name_ref.obj;
            }
            iTypeInfo = null;
          }
          catch (Exception e) {}
        }
        if ((Expression instanceof UnsafeNativeMethods.IDispatch))
        {
          UnsafeNativeMethods.IDispatch dispatch = (UnsafeNativeMethods.IDispatch)Expression;
          
          utils.ByrefPtr  pti_ref = new utils.ByrefPtr (null);
          num = dispatch.GetTypeInfo_IDispatch(0, 1033, null, pti_ref);
          
          // The type info is taken out before the next call, because pti_ref is then reused as the
          // name out-parameter and receives the name string.
          iTypeInfo = (UnsafeNativeMethods.ITypeInfo)pti_ref.obj;
          if (num >= 0)
          {
            utils.ByrefPtr  pstr_doc_string_ref = new utils.ByrefPtr(null);
            utils.ByrefPtr  pdw_help_context_ref = new utils.ByrefPtr(0);
            utils.ByrefPtr  p_help_filename_ref = new utils.ByrefPtr(null);
            num = iTypeInfo.GetDocumentation_ITypeInfo(-1, null, pti_ref, null, pstr_doc_string_ref, 0, pdw_help_context_ref, null, p_help_filename_ref);
            if (num >= 0) {
              name = (String)pti_ref.obj;
            }
          }
        }
        // A single leading underscore is removed from the COM name.
        if (name.charAt(0) == '_') {
          name = name.substring(1);
        }
      }
      // Only the text after the first '+' is kept, so "Outer+Inner" becomes "Inner" and "A+B+C"
      // becomes "B+C".
      int index = name.indexOf("+");
      if (index == -1) {
        break;
      }
      name = name.substring(index + 1);
      break;
    }
    // Rank 1 appends "[]", while rank 3 appends "[,,]" (rank - 1 commas); for example a
    // two-dimensional Integer array gives "Integer[,]" before VBFriendlyNameOfTypeName is applied.
    if (is_array)
    {
      int rank = system.array.get_Rank(Expression);
      if (rank == 1) {
        name = name.concat("[]");
      } else {
        name = name + "[" + StringType.FromCharAndCount(',', rank - 1) + "]";
      }
      name = Utils.VBFriendlyNameOfTypeName(name);
    }
    return name;
  }
  
  /**
   * Input is trimmed and lowercased and then must equal one of twelve VB names exactly; any other
   * name returns null.
   */
  public static String SystemTypeName(String VbName)
  {
    String str = Strings.LCase(Strings.Trim(VbName));
    if (StringType.StrCmp(str, "object", false) == 0) {
      return "System.Object";
    }
    if (StringType.StrCmp(str, "short", false) == 0) {
      return "System.Int16";
    }
    if (StringType.StrCmp(str, "integer", false) == 0) {
      return "System.Int32";
    }
    if (StringType.StrCmp(str, "single", false) == 0) {
      return "System.Single";
    }
    if (StringType.StrCmp(str, "double", false) == 0) {
      return "System.Double";
    }
    if (StringType.StrCmp(str, "date", false) == 0) {
      return "System.DateTime";
    }
    if (StringType.StrCmp(str, "string", false) == 0) {
      return "System.String";
    }
    if (StringType.StrCmp(str, "boolean", false) == 0) {
      return "System.Boolean";
    }
    if (StringType.StrCmp(str, "decimal", false) == 0) {
      return "System.Decimal";
    }
    if (StringType.StrCmp(str, "byte", false) == 0) {
      return "System.Byte";
    }
    if (StringType.StrCmp(str, "char", false) == 0) {
      return "System.Char";
    }
    if (StringType.StrCmp(str, "long", false) == 0) {
      return "System.Int64";
    }
    return null;
  }
  
  public static String VbTypeName(String UrtName)
  {
    // "system." is compared on the first seven characters and Mid from position 8 (1-based) drops
    // it, so " System.Int32 " becomes "int32" and maps to "Integer"; unmatched names return null.
    String str = Strings.LCase(Strings.Trim(UrtName));
    if (StringType.StrCmp(Strings.Left(str, 7), "system.", false) == 0) {
      str = Strings.Mid(str, 8);
    }
    if (StringType.StrCmp(str, "object", false) == 0) {
      return "Object";
    }
    if (StringType.StrCmp(str, "int16", false) == 0) {
      return "Short";
    }
    if (StringType.StrCmp(str, "int32", false) == 0) {
      return "Integer";
    }
    if (StringType.StrCmp(str, "single", false) == 0) {
      return "Single";
    }
    if (StringType.StrCmp(str, "double", false) == 0) {
      return "Double";
    }
    if (StringType.StrCmp(str, "datetime", false) == 0) {
      return "Date";
    }
    if (StringType.StrCmp(str, "string", false) == 0) {
      return "String";
    }
    if (StringType.StrCmp(str, "boolean", false) == 0) {
      return "Boolean";
    }
    if (StringType.StrCmp(str, "decimal", false) == 0) {
      return "Decimal";
    }
    if (StringType.StrCmp(str, "byte", false) == 0) {
      return "Byte";
    }
    if (StringType.StrCmp(str, "char", false) == 0) {
      return "Char";
    }
    if (StringType.StrCmp(str, "int64", false) == 0) {
      return "Long";
    }
    return null;
  }
  
  /**
   * Indexed directly by QBColor, so it must keep exactly sixteen entries.
   */
  public static int[] QBColorTable = { 0, 8388608, 32768, 8421376, 128, 8388736, 32896, 12632256, 8421504, 16711680, 65280, 16776960, 255, 16711935, 65535, 16777215 };
  
  public static int QBColor(int Color)
  {
    // The mask rejects any bit above the low four, which allows only 0 to 15 and also rejects
    // every negative value.
    if ((Color & 0xFFFFFFF0) != 0) {
      throw new system.ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Color"));
    }
    return QBColorTable[Color];
  }
  
  public static int RGB(int Red, int Green, int Blue)
  {
    // A set sign bit means a negative component, which is rejected rather than clamped.
    if ((Red & 0x80000000) != 0) {
      throw new system.ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Red"));
    }
    if ((Green & 0x80000000) != 0) {
      throw new system.ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Green"));
    }
    if ((Blue & 0x80000000) != 0) {
      throw new system.ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Blue"));
    }
    if (Red > 255) {
      Red = 255;
    }
    if (Green > 255) {
      Green = 255;
    }
    if (Blue > 255) {
      Blue = 255;
    }
    // Components above 255 were clamped, so Red fills the low byte, Green the next and Blue the
    // third; RGB(10, 300, 1) clamps Green to 255 and gives 10 + 65280 + 65536 = 130826.
    return Red + Green * 256 + Blue * 65536;
  }
  
  public static VariantType VarType(Object VarName)
  {
    // Null reports Object; any other value is classified by its runtime type.
    if (VarName != null) {
      return VarTypeFromComType(system.Objectpeer.GetType(VarName));
    }
    return VariantType.Object;
  }
  
  public static VariantType VarTypeFromComType(system.Type typ)
  {
    if (typ == null) {
      return VariantType.Object;
    }
    // An array of arrays, or an element whose own code already has 0x2000 set, yields the fixed
    // code 8201; otherwise the element's code is returned with 0x2000 OR'd in.
    if (typ.get_IsArray())
    {
      typ = typ.GetElementType();
      if (typ.get_IsArray()) {
        return new VariantType(8201L);
      }
      int val = (int)VarTypeFromComType(typ).value__;
      if ((val & 0x2000) != 0) {
        return new VariantType(8201L);
      }
      return new VariantType(val | 0x2000);
    }
    // An enum is classified by its underlying type, so an Integer-backed enum reports Integer.
    if (typ.get_IsEnum()) {
      typ = system.Enum.GetUnderlyingType(typ);
    }
    // A type left null after enum unwrapping reports Empty.
    if (typ == null) {
      return VariantType.Empty;
    }
    switch ((int)system.Type.GetTypeCode(typ).value__)
    {
    case 2: 
      return VariantType.Null;
    case 3: 
      return VariantType.Boolean;
    case 4: 
      return VariantType.Char;
    case 6: 
      return VariantType.Byte;
    case 7: 
      return VariantType.Short;
    case 9: 
      return VariantType.Integer;
    case 11: 
      return VariantType.Long;
    case 13: 
      return VariantType.Single;
    case 14: 
      return VariantType.Double;
    case 15: 
      return VariantType.Decimal;
    case 16: 
      return VariantType.Date;
    case 18: 
      return VariantType.String;
    }
    // Missing and exception types report Error, other value types report UserDefinedType, and all
    // remaining types report Object.
    if ((typ.get_Class() == system.Reflection.Missing.class) || (ObjectType.IsTypeOf(typ,system.exception.class))) {
      return VariantType.Error;
    }
    if (typ.get_IsValueType()) {
      return VariantType.UserDefinedType;
    }
    return VariantType.Object;
  }
  
  /**
   * Goes through Err(), so calling it creates the error object when none exists yet.
   */
  public static int Erl()
  {
    return Err().get_Erl();
  }
 
  
}
