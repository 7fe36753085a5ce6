package com.sytenix.mapping.labeling

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.jni.CoreArcadeLabelExpression
import com.sytenix.internal.wrapping.WrappingFactory

@Suppress("KDocUnresolvedReference")
/**
 * A label expression based on an ArcadeExpression.
 */
public class ArcadeLabelExpression internal constructor(
    internal val coreArcadeLabelExpression: CoreArcadeLabelExpression
) : LabelExpression(coreArcadeLabelExpression) {

    /**
     * Creates an ArcadeLabelExpression from an [ArcadeExpression].
     */
    public constructor(arcadeExpression: ArcadeExpression) : this(
        CoreArcadeLabelExpression(arcadeExpression.coreArcadeExpression)
    )

    /**
     * Creates an ArcadeLabelExpression with an [arcadeString] expression.
     *
     * The arcadeString param is the Arcade string used to return the labeling expression.
     *
     * @param arcadeString The arcadeString used to return the labeling expression.
     */
    public constructor(arcadeString: String = "") : this(
        CoreArcadeLabelExpression(arcadeString)
    )

    /**
     * {@inheritDoc}
     */
    override fun clone(): ArcadeLabelExpression {
        // clone() on the core is typed to a broader core class, so the result is cast back before
        // wrapping. A clone of another type would throw ClassCastException, and a null from the
        // factory would throw at the non-null assertion.
        @Suppress("KotlinConstantConditions")
        return Factory.convertToPublic(coreArcadeLabelExpression.clone() as CoreArcadeLabelExpression)!!
    }

    /**
     * Builds the public wrapper around a given core object. Each wrapper keeps the exact core
     * instance it was handed.
     */
    internal object Factory : WrappingFactory<CoreArcadeLabelExpression, ArcadeLabelExpression>({
        ArcadeLabelExpression(it)
    })
}
