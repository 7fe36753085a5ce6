package com.sytenix.mapping.layers

import com.sytenix.data.Field
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreTableJoinSublayerSource
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A table join sublayer source is a sublayer source that is a join between two other sublayer
 * sources. It connects a field in the left source to a field in the right source.
 */
public class TableJoinSublayerSource internal constructor(
  internal val coreTableJoinSublayerSource: CoreTableJoinSublayerSource
) : SublayerSource(coreTableJoinSublayerSource) {

  /**
   * Creates a join sublayer source.
   *
   * @param leftFieldName the field for joining from the left source.
   * @param leftSublayerSource the left source
   * @param rightFieldName the field for joining from the right source
   * @param rightSublayerSource the right source
   * @param joinType the join type for TableJoinSublayerSource
   */
  public constructor(
    leftFieldName: String,
    leftSublayerSource: SublayerSource,
    rightFieldName: String,
    rightSublayerSource: SublayerSource,
    joinType: JoinType
  ) : this(
    CoreTableJoinSublayerSource(
      leftFieldName,
      leftSublayerSource.coreSublayerSource,
      rightFieldName,
      rightSublayerSource.coreSublayerSource,
      joinType.coreJoinType
    )
  ) {
    // cache the given left and right sources
    _leftSublayerSource = leftSublayerSource
    // With both caches filled, the getters return the caller's own source objects rather than new
    // wrappers converted from the core sources.
    _rightSublayerSource = rightSublayerSource
  }

  internal object Factory : WrappingFactory<CoreTableJoinSublayerSource, TableJoinSublayerSource>(
    ::TableJoinSublayerSource
  )

  /**
   * All of the fields in the result sets of the left and right sources.
   */
  private var _fields: MutableListImpl<Field>? = null
  /**
   * Built from the core field list on the first read and reused after that. There is no setter, so
   * the cache is never reset.
   */
  internal val fields: List<Field>
    get() = _fields
      ?: coreTableJoinSublayerSource.fields.convertToPublic<Field>()
        .also { _fields = it }

  /** The type of join. See [JoinType].
   */
  public val joinType: JoinType
    get() = JoinType.Factory.convertToPublic(coreTableJoinSublayerSource.joinType)!!

  /** The field in the left source result set to be joined with the right source.
   */
  public val leftFieldName: String
    get() = coreTableJoinSublayerSource.leftFieldName

  /**
   * The left source of a TableJoinSublayerSource.
   */
  private var _leftSublayerSource: SublayerSource? = null
  /**
   * The non-null assertion requires the core join to always have a left source. Otherwise the read
   * throws NullPointerException.
   */
  public val leftSublayerSource: SublayerSource
    get() = _leftSublayerSource
      ?: SublayerSource.Factory.convertToPublic(coreTableJoinSublayerSource.leftSublayerSource)!!
        .also { _leftSublayerSource = it }

  /** The field in the right source result set to be joined.
   */
  public val rightFieldName: String
    get() = coreTableJoinSublayerSource.rightFieldName

  /** The right source of a TableJoinSublayerSource.
   */
  private var _rightSublayerSource: SublayerSource? = null
  /**
   * The same rule applies as for the left source. A null core right source throws on the first
   * read, and the converted wrapper is kept afterwards.
   */
  public val rightSublayerSource: SublayerSource
    get() = _rightSublayerSource
      ?: SublayerSource.Factory.convertToPublic(coreTableJoinSublayerSource.rightSublayerSource)!!
        .also { _rightSublayerSource = it }

}
