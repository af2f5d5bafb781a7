/*
 * Wraps one child contract of a POS credit line as a loan container reported as POS_CREDIT_CHILD.
 * It keeps the parent line's contract so that a parent container can be rebuilt on request.
 * Equality and hashing extend the superclass with that parent model.
 */
package ru.ralveno.data.models.containers.contracts

import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.loan.contract.poscreditline.PosCreditChildContractModel
import ru.ralveno.data.models.loan.contract.poscreditline.PosCreditContractModel
import ru.ralveno.data.models.tariffActive.EnergyModel

/**
 * Дочерний элемент POS кредитной линии
 */

class PosCreditChildContainer(
    posCreditChildContractModel: PosCreditChildContractModel,
    parentModel: PosCreditContractModel,
    energyModel: EnergyModel?
) :
    LoanContainer(posCreditChildContractModel, energyModel, ContainerType.LOAN) {

  var parentModel: PosCreditContractModel? = null
    private set

  init {
    this.parentModel = parentModel
  }

  /**
   * Two containers for the same child under different parent models are unequal, and hashCode
   * mixes the parent in the same way so equal objects keep equal hashes.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PosCreditChildContainer) return false
    if (!super.equals(other)) return false
    return parentModel == other.parentModel
  }

  override fun getDisplayName(): String {
    return model.displayNameWithoutPrefix
  }

  override val modelType: ContainerType get() {
    return ContainerType.POS_CREDIT_CHILD
  }

  fun getParentContainer(): PosCreditContainer? {
    val parentModel = this.parentModel
    // Each call builds a new PosCreditContainer that reuses this container's energy model.
    return if (parentModel != null) PosCreditContainer(parentModel, getEnergyModel()) else null
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + (parentModel?.hashCode() ?: 0)
    return result
  }

  override fun replaceModel(model: ContractDbo2Model?) {
    // Only a PosCreditChildContractModel is accepted, and any other model, or null, fails this
    // cast with ClassCastException.
    this.model = model as PosCreditChildContractModel
  }

  /**
   * находим разницу между выданным лимитом и задолженностью
   *
   * @return остаток
   */
  val payed: MoneyModel
    get() {
      // For example, a limit of 100000 and a debt of 30000 give 70000.
      return MoneyModel.minus(model.limitAmount, model.debtAmount)
    }
}
