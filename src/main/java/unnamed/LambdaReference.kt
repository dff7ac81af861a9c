package unnamed

import java.io.Serializable
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class LambdaReference(
    arityValue: Int,
    private val receiver: Any?,
    private val ownerClass: Class<*>,
    private val memberName: String,
    private val signature: String,
    flags: Int,
) : FunctionBase<Any?>, Serializable {
    private val typeValue: Byte = arityValue.toByte()
    /**
     * The lowest flag bit is dropped, so flags 5 and 4 both store 2.
     */
    private val flagsValue = flags shr 1

    final override val arity: Int get() = typeValue.toInt()
    /**
     * Always false, so the hash always adds 1237.
     */
    private val isBound: Boolean = false

    final override fun toString(): String = Reflection.renderLambdaToString(this)

    final override fun equals(other: Any?): Boolean =
        this === other || other is LambdaReference
            && isBound == other.isBound
            && typeValue == other.typeValue
            && flagsValue == other.flagsValue
            && receiver == other.receiver
            && ownerClass == other.ownerClass
            && memberName == other.memberName
            && signature == other.signature

    final override fun hashCode(): Int {
        val h = (receiver?.hashCode() ?: 0) * 31
        // Mixes every field that equals compares, so equal references get equal hashes.
        return ((HashMix.mix(HashMix.mix((h + ownerClass.hashCode()) * 31, 31, memberName), 31, signature) + (if (isBound) 1231 else 1237)) * 31 + typeValue) * 31 + flagsValue
    }
}
