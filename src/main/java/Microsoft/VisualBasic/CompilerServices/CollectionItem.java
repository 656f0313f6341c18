/*
 * Wraps a collection key so items compare and hash by the string form of the key. String keys are
 * upper-cased on construction; other keys are stored as given.
 */
package Microsoft.VisualBasic.CompilerServices;

import system.Objectpeer;

public class CollectionItem extends Objectpeer
 {
  public static final String AN_iNET = "microsoft.visualbasic";
  public Object Data_0;

  public CollectionItem(String key)
  {
    if (key != null)
    {
      this.Data_0 = key.toUpperCase();
    }
  }

  public CollectionItem(Object key)
  {
    this.Data_0 = key;
  }

  public CollectionItem()
  {
  }

  public boolean Equals(Object obj)
  {
    if (obj == this)
      return true;

    if (!(obj instanceof CollectionItem))
      return false;

    CollectionItem item = (CollectionItem)obj;

    // An item with null data is equal only to itself, since the identity check above is its one
    // way to return true.
    if ((this.Data_0 == null) || (item.Data_0 == null))
      return false;

    return StringType.StrCmp(StringType.FromObject(this.Data_0), StringType.FromObject(item.Data_0), false) == 0;
  }

  public int GetHashCode()
  {
    if (this.Data_0 == null)
      return 0;

    return StringType.FromObject(this.Data_0).hashCode();
  }
}
