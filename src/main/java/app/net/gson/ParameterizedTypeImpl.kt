/*
 * Builds reflective ParameterizedType values by hand to describe a generic type, such as one Gson
 * must parse. create folds a list of type arguments into nested parameterized types, starting from
 * the right.
 */
package app.net.gson

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Arrays

class ParameterizedTypeImpl(
	private val ownerType: Type?,
	private val rawType: Type,
	vararg actualTypeArguments: Type
) :
	ParameterizedType {
	@Suppress("UNCHECKED_CAST")
	private val actualTypeArguments: Array<Type> =
		actualTypeArguments as Array<Type>

	override fun getOwnerType(): Type? = ownerType

	override fun getRawType(): Type = rawType

	override fun getActualTypeArguments(): Array<Type> = actualTypeArguments

	constructor(rawType: Type, actualType: Type) : this(
		null,
		rawType,
		actualType,
	)

	companion object {
		// Nests the trailing type arguments so the last one wraps the one before it
		@JvmStatic
		fun create(rawType: Type, vararg types: Type): ParameterizedTypeImpl {
			val len = types.size
			// Example: create(A, B, C) turns B and C into B<C> and puts it in place of B. It then
			// recurses as create(A, B<C>), which returns A<B<C>>. At least one type is needed,
			// because an empty list reaches types[0].
			return if (len > 1) {
				val actualType = ParameterizedTypeImpl(
						types[len - 2],
					types[len - 1]
				)
				val copy = Arrays.copyOf(types, types.size - 1)
				copy[copy.size - 1] = actualType
				create(rawType, *Arrays.copyOf(copy, copy.size))
			} else {
				ParameterizedTypeImpl(rawType, types[0])
			}
		}
	}
}
