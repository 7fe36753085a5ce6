/*
 * Builds a native comparison expression and reads its parts back. The expression tests one network
 * attribute against either a second attribute or a value element. Both public constructors turn
 * their Java arguments into handles and an operator int, create the native object and keep its
 * handle in the inherited mHandle. Each getter asks native code for one part and wraps the
 * returned handle or int in a new Java object.
 */
package com.sytenix.internal.jni;

public class CoreUtilityNetworkAttributeComparison extends CoreUtilityTraceConditionalExpression
{

    public static CoreUtilityNetworkAttributeComparison createCoreUtilityNetworkAttributeComparisonFromHandle( long handle)
    {
        // Returns null for a zero handle; otherwise it returns a new wrapper built through the
        // private constructor and holding that handle.
        if (handle != 0)
        {
            CoreUtilityNetworkAttributeComparison javaInstance= new CoreUtilityNetworkAttributeComparison();
            if (javaInstance.mHandle != 0) CoreUtilityTraceCondition.nativeDestroy(javaInstance.mHandle);
            javaInstance.mHandle = handle;
            return javaInstance;
        }
        else
        {
            return null;
        }
    }

    private static native long nativeCreateWithAttribute( long networkAttributeHandle, int comparisonOperator, long otherNetworkAttributeHandle );
    /**
     * Creates a new attribute comparison expression.
     *
     * @param networkAttribute (CoreUtilityNetworkAttribute instance) The network attribute to be tested
     * @param comparisonOperator (CoreUtilityAttributeComparisonOperator value) How the network attribute and other network attribute should be evaluated
     * @param otherNetworkAttribute (CoreUtilityNetworkAttribute instance) Other network attribute
     */
    public CoreUtilityNetworkAttributeComparison( CoreUtilityNetworkAttribute networkAttribute, CoreUtilityAttributeComparisonOperator comparisonOperator, CoreUtilityNetworkAttribute otherNetworkAttribute)
    {
        // A null attribute is sent as handle 0, and native code decides what that means.
        long networkAttributeHandle = ( networkAttribute != null ) ? networkAttribute.getHandle() : 0;
        // comparisonOperator must not be null, because getValue would throw NullPointerException
        // before any native call is made.
        int comparisonOperatorValue = comparisonOperator.getValue();
        long otherNetworkAttributeHandle = ( otherNetworkAttribute != null ) ? otherNetworkAttribute.getHandle() : 0;
        // The native object is created here, and only its handle is kept on the Java side.
        long javaValue = nativeCreateWithAttribute( networkAttributeHandle, comparisonOperatorValue, otherNetworkAttributeHandle );
        mHandle= javaValue;
    }

    private static native long nativeCreateWithValue( long networkAttributeHandle, int comparisonOperator, long otherValueHandle );
    /**
     * Creates a new value comparison expression.
     *
     * @param networkAttribute (CoreUtilityNetworkAttribute instance) The network attribute to be tested
     * @param comparisonOperator (CoreUtilityAttributeComparisonOperator value) How the network attribute and other value should be evaluated
     * @param otherValue (CoreElement instance) Other value
     */
    public CoreUtilityNetworkAttributeComparison( CoreUtilityNetworkAttribute networkAttribute, CoreUtilityAttributeComparisonOperator comparisonOperator, CoreElement otherValue)
    {
        long networkAttributeHandle = ( networkAttribute != null ) ? networkAttribute.getHandle() : 0;
        int comparisonOperatorValue = comparisonOperator.getValue();
        // The second operand is an element handle, 0 if null, so this form compares the attribute
        // with a value rather than with a second attribute.
        long otherValueHandle = ( otherValue != null ) ? otherValue.getHandle() : 0;
        long javaValue = nativeCreateWithValue( networkAttributeHandle, comparisonOperatorValue, otherValueHandle );
        mHandle= javaValue;
    }

    public CoreUtilityAttributeComparisonOperator getComparisonOperator(){
        int javaValue = nativeGetComparisonOperator( getHandle() );
        return CoreUtilityAttributeComparisonOperator.fromValue( javaValue);
    }
    @SuppressWarnings( "java:S1172")
    private static native int nativeGetComparisonOperator( long nativeHandle );

    public CoreUtilityNetworkAttribute getNetworkAttribute(){
        long javaValue = nativeGetNetworkAttribute( getHandle() );
        // Each call returns a fresh wrapper around the handle native code returns, or null for 0;
        // the caller disposes it.
        return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle( javaValue);
    }
    @SuppressWarnings( "java:S1172")
    private static native long nativeGetNetworkAttribute( long nativeHandle );

    public CoreUtilityNetworkAttribute getOtherNetworkAttribute(){
        long javaValue = nativeGetOtherNetworkAttribute( getHandle() );
        // Null when native code returns handle 0 for the second attribute.
        return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle( javaValue);
    }
    @SuppressWarnings( "java:S1172")
    private static native long nativeGetOtherNetworkAttribute( long nativeHandle );

    public CoreElement getValue(){
        long javaValue = nativeGetValue( getHandle() );
        return CoreElement.createCoreElementFromHandle( javaValue);
    }
    @SuppressWarnings( "java:S1172")
    private static native long nativeGetValue( long nativeHandle );

    //Default constructor
    private CoreUtilityNetworkAttributeComparison()
    {
        // Leaves the handle at zero so the factory can assign one; being private, only this class
        // can call it.
        mHandle= 0;
    }
}
