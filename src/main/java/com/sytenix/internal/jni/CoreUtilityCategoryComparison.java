package com.sytenix.internal.jni;

/**
* <para>A category comparison used to filter network elements by whether they have a given category.</para>
*/
public class CoreUtilityCategoryComparison extends CoreUtilityTraceConditionalExpression
{
  /**
  * <para>Creates a category comparison from a category and a comparison operator.</para>
  * @param category CoreUtilityCategory - the category.
  * @param comparisonOperator CoreUtilityCategoryComparisonOperator - the comparison operator
  */
  public CoreUtilityCategoryComparison(CoreUtilityCategory category, CoreUtilityCategoryComparisonOperator comparisonOperator)
  {
    // A null category becomes handle 0, while a null comparisonOperator throws
    // NullPointerException before the native call.
    mHandle = nativeCreateWithCategory((category != null ? category.getHandle() : 0), comparisonOperator.getValue());
  }

  /**
   * Returns null for a zero handle. Otherwise it wraps the handle in a new instance built with the
   * private constructor.
   */
  public static CoreUtilityCategoryComparison createCoreUtilityCategoryComparisonFromHandle(long handle)
  {
    CoreUtilityCategoryComparison returnValue = null;
    if (handle != 0)
    {
      returnValue = new CoreUtilityCategoryComparison();
    {
      long old_handle = returnValue.mHandle;
      if (old_handle != 0)
        CoreUtilityTraceCondition.nativeDestroy(old_handle);
    }

      returnValue.mHandle = handle;
    }
    return returnValue;
  }

  /**
  * <para>Gets the utility category used by the comparison expression.</para>
  * @return Category
  */
  public CoreUtilityCategory getCategory()
  {
    // Each call returns a new CoreUtilityCategory that owns the returned handle and destroys it
    // when closed. The result is null for a zero handle.
    return CoreUtilityCategory.createCoreUtilityCategoryFromHandle(nativeGetCategory(getHandle()));
  }

  /**
  * <para>Gets the utility category comparison operator used by this comparison expression.</para>
  * @return ComparisonOperator
  */
  public CoreUtilityCategoryComparisonOperator getComparisonOperator()
  {
    // A native code with no matching constant is reported through fromValue as unsupported.
    return CoreUtilityCategoryComparisonOperator.fromValue(nativeGetComparisonOperator(getHandle()));
  }

  /**
  * <para>Creates a new CategoryComparison instance.</para>
  */
  private CoreUtilityCategoryComparison()
  {
  }

    /**
  * <para>Creates a category comparison from a category name and a comparison operator.</para>
  * @param categoryName String - the category name.
  * @param comparisonOperator CoreUtilityCategoryComparisonOperator - the comparison operator
  */
  public CoreUtilityCategoryComparison(String categoryName, CoreUtilityCategoryComparisonOperator comparisonOperator)
  {
    // Builds the comparison from a name instead of a category object. comparisonOperator must be
    // non-null.
    mHandle = nativeCreateWithCategoryName(categoryName, comparisonOperator.getValue());
  }

  private native static long nativeCreateWithCategory(long category, int comparisonOperator);
  private native static long nativeCreateWithCategoryName(String categoryName, int comparisonOperator);
  private native static long nativeGetCategory(long handle);
  private native static int nativeGetComparisonOperator(long handle);

}
