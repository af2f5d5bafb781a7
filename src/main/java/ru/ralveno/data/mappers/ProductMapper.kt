/*
 * Builds the display model (Product) for each product container in a list: header caption, main
 * amount with its state, subtitle, and an info notice with its state. Containers that are not
 * BaseContractContainer get a blank Product that only carries the container. For contract
 * containers, map() works out the caption and subtitle inline. It takes the amount from
 * buildStatusAndAmount and the notice from buildStatusAndNotice. The injected MoneyStringBuilder
 * is one instance reused for every money string of every product. The notice logic reads feature
 * flags from ConfigRepository and pay availability from MobilePaymentsRepository, both resolved
 * lazily through Koin.
 */
package ru.ralveno.data.mappers

import java.util.Date
import java.util.HashMap
import org.koin.java.KoinJavaComponent
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.data.models.containers.contracts.ContractState
import ru.ralveno.data.models.containers.contracts.DepositContainer
import ru.ralveno.data.models.containers.contracts.GoalContainer
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.containers.contracts.PosCreditChildContainer
import ru.ralveno.data.models.containers.contracts.PosCreditContainer
import ru.ralveno.data.models.containers.contracts.ThirdPartyCardContainer
import ru.ralveno.data.models.containers.contracts.card.CardState
import ru.ralveno.data.models.containers.contracts.isArrested
import ru.ralveno.data.models.containers.investments.AlfaCapitalInvestContainer
import ru.ralveno.data.models.containers.investments.BaseInvestmentContainer
import ru.ralveno.data.models.containers.investments.BrokerAccountContainer
import ru.ralveno.data.models.containers.investments.ClientFundContainer
import ru.ralveno.data.models.containers.investments.MutualFundsContainer
import ru.ralveno.data.models.containers.investments.OfznPortfolioContainer
import ru.ralveno.data.models.investments.ClientFundState
import ru.ralveno.data.models.products.Product
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.formatNumber
import ru.ralveno.utils.text.DateUtils

/**
 * Значение суммы в продукте отображается зависимо от вида продукта
 * (сумма на дату, сумма кредита и тд)
 */
class ProductMapper(
		private val moneyStringBuilder: MoneyUtils.MoneyStringBuilder,
		private val mapHidden: HashMap<String, Boolean>
) : Mapper<BaseModelContainer<*>, Product> {

	/**
	 * Resolved through Koin on the first getConfigRepository() call, so the repository must be
	 * registered before any credit or debit card notice is built; it is only read for feature
	 * flags.
	 */
	private val configLazy: Lazy<ConfigRepository> = KoinJavaComponent.inject(ConfigRepository::class.java)

	/**
	 * Resolved lazily like configLazy and only touched while building the pay prompt for card
	 * products.
	 */
	private val mobilePaymentsLazy: Lazy<MobilePaymentsRepository> = KoinJavaComponent.inject(MobilePaymentsRepository::class.java)

	/**
	 * Create empty product. Use for all non BaseContractContainer objects
	 */
	private fun createEmptyProduct(baseModelContainer: BaseModelContainer<*>): Product =
			Product(imageName = "",
			        displayName = "",
			        headerTitle = "",
			        mainState = null,
			        mainTitle = "",
			        mainSubtitle = "",
			        productInfoState = null,
			        productInfoString = null,
			        container = baseModelContainer as BaseModelContainer<BaseModel>)

	/**
	 * Returns one Product per container, in input order, with each element going through the
	 * companion mapItem and then map().
	 */
	fun mapAll(contracts: List<BaseModelContainer<*>>): List<Product> {
		return contracts
				.asSequence()
				.map { mapItem(this, it) }
				.toList()
	}

	/**
	 * A contract container is assembled from four independent parts: a caption chosen by
	 * modelType, a subtitle chosen by the first matching condition, the amount and state pair, and
	 * the notice and state pair.
	 */
	override fun map(model: BaseModelContainer<*>): Product {

		// Any container outside the contract hierarchy stops here with empty texts and null
		// states.
		if (model !is BaseContractContainer<*>) {
			return createEmptyProduct(model)
		}

		val baseContainer: BaseContractContainer<*> = model
		// A uuid that is missing from mapHidden counts as not hidden.
		val isHidden = mapHidden[baseContainer.uuid] ?: false
		val picUrl = baseContainer.imageName
		val cardName = baseContainer.displayName
		val itemDescr = when (model.modelType) {
			// A loan gets a caption only while it is active and not PRECLOSED; a PRECLOSED loan
			// instead shows its paid-off text as the amount in buildStatusAndAmount.
			ContainerType.MFO_LOAN,
			ContainerType.LOAN -> if ((model as LoanContainer).isActive && model.state != ContractState.PRECLOSED) "Остаток основного долга" else ""
			ContainerType.POS_CREDIT -> "Доступный лимит"
			ContainerType.POS_CREDIT_CHILD -> "Сумма кредита"
			ContainerType.THIRD_PARTY_CARD -> ""
			ContainerType.DEPOSIT ->
				if (model.isActive) "Остаток" else ""
			ContainerType.GOAL -> if (baseContainer.isActive) "Накоплено" else ""
			ContainerType.BROKER_ACCOUNT -> "Остаток"
			ContainerType.OFZN_PORTFOLIO -> "Остаток всего"
			ContainerType.OFZN -> "Номинальная стоимость"
			ContainerType.ALFA_CAPITAL_INVEST -> {
				// The caption carries the price date when the state is OPENED or PENDING and
				// priceDateActual is set; OPENED without a date gives the bare caption; any other
				// state, or a container of another class, gives an empty caption.
				if ((model as? AlfaCapitalInvestContainer)?.model?.state !== null && model.priceDateActual !== null && model.model.state == "OPENED") {
					"Стоимость на ${DateUtils.dayMonthYearFormat_.format(model.priceDateActual ?: Date())}"
				} else if ((model as? AlfaCapitalInvestContainer)?.model?.state !== null && model.priceDateActual !== null && model.model.state == "PENDING") {
					"Стоимость на ${DateUtils.dayMonthYearFormat_.format(model.priceDateActual ?: Date())}"
				} else if ((model as? AlfaCapitalInvestContainer)?.model?.state !== null && model.priceDateActual === null && model.model.state == "OPENED") {
					"Стоимость"
				} else {
					""
				}
			}
			// The date is added in short month format only when priceDateActual is present;
			// otherwise the caption has no date.
			ContainerType.MUTUAL_FUNDS -> {
				if ((model as MutualFundsContainer).priceDateActual !== null) "Стоимость на ${model.priceDateActual?.let {
					DateUtils.shortMonthFormat_.format(it)
				}}" else "Стоимость"
			}
			ContainerType.CLIENT_FUND -> {

				// Only a PURCHASED fund gets a caption, dated when priceDateActual is set; every
				// other fund state leaves the header empty.
				when ((model as ClientFundContainer).model.state) {
					ClientFundState.PURCHASED -> if (model.priceDateActual !== null) "Стоимость на ${model.priceDateActual?.let {
						DateUtils.shortMonthFormat_.format(it)
					}}" else "Стоимость"
					else -> ""
				}
			}
			else ->
				if (baseContainer.isActive) {
					// This branch covers cards, accounts and any other type, and inactive products
					// get no caption; the "cultureCard" property swaps the available-balance
					// caption for the other wording.
					if (baseContainer.hasCardProperty("cultureCard")) "Пушкинских" else "Доступно"
				} else ""
		}

		// Branch order matters: a non-null cardNumber wins over every type-specific subtitle
		// below, so a container of any type that carries a card number shows that number.
		val rest = when {
			baseContainer.cardNumber != null -> baseContainer.cardNumber
			// Accounts show the interest status from the dbo2 model, or an empty string when any
			// link in that chain is null.
			model.modelType == ContainerType.MASTER_ACCOUNT
					|| model.modelType == ContainerType.ACCOUNT -> baseContainer.contractDbo2Model?.interestDetails?.status ?: ""
			// Only an active deposit shows its rate, for example activeRate 7.5 gives "Ставка
			// 7.5%".
			model.modelType == ContainerType.DEPOSIT -> if ((model as DepositContainer).isActive)
				"Ставка ${model.activeRate}%"
			else
				""
			model.modelType == ContainerType.GOAL -> {
				// goalSum is multiplied by 100 and truncated to a Long before it is passed as
				// minor units; a goal of 5000 becomes 500000.
				val money = moneyStringBuilder
						.setAmountFromMinor(((model as GoalContainer).goalSum * 100).toLong())
						.build()
				"Цель: $money"
			}
			model.modelType == ContainerType.OFZN_PORTFOLIO -> {
				// Shows the pending-purchase text only while the broker account request is
				// pending, and an empty subtitle otherwise.
				if (!(model as OfznPortfolioContainer).isBrokerAccountPending) ""
				else "Заявка на покупку в обработке"
			}
			// Same rule as the OFZN portfolio branch, applied to the broker account container.
			model.modelType == ContainerType.BROKER_ACCOUNT -> {
				if (!(model as BrokerAccountContainer).isBrokerAccountPending) ""
				else "Заявка на покупку в обработке"
			}
			// The subtitle shows the invested sum, and buildStatusAndAmount shows the current
			// amount, so the two values differ for mutual funds.
			model.modelType == ContainerType.MUTUAL_FUNDS -> {
				"Вложено ${moneyStringBuilder.setAmountFromMinor((model as MutualFundsContainer).invested).build()}"
			}

			// Every fund state gets its own subtitle, UNKNOWN is worded the same as IN_PROGRESS,
			// and any remaining state gives an empty string.
			model.modelType == ContainerType.CLIENT_FUND -> {
				when ((model as ClientFundContainer).model.state) {
					ClientFundState.PURCHASED -> "Вложено ${moneyStringBuilder.setAmountFromMinor(model.invested).build()}"
					ClientFundState.IN_PROGRESS -> "Заявка на покупку в обработке"
					ClientFundState.DECLINED -> "Покупка фонда отменена"
					ClientFundState.UNKNOWN -> "Заявка на покупку в обработке"
					ClientFundState.SOLD -> "Данный фонд продан"
					else -> ""
				}
			}
			// Only PENDING gets the transfer text, and the other states leave the subtitle null
			// instead of empty.
			model.modelType == ContainerType.ALFA_CAPITAL_INVEST -> {
				if ((model as? AlfaCapitalInvestContainer)?.model?.state == "PENDING") {
					"Перевод отправлен и будет зачислен на ваш счёт УК «Альфа-Капитал» в скором времени"
				}else {
					null
				}
			}
			else -> null
		}

		// The amount is always computed, even for hidden products, because its state is still
		// passed on as mainState.
		val amountWithState = buildStatusAndAmount(baseContainer, moneyStringBuilder)
		// When hidden, only the amount text is masked, using the currency symbol of the builder's
		// current currency code; the state, caption and notice are still shown.
		val stateMessage = if (isHidden) {
			"••• ••• ${MoneyUtils.getCurrencySymbol(moneyStringBuilder.getCurrencyCode())}"
		} else {
			amountWithState.second ?: ""
		}

		// The notice is built independently of the amount, so a product can show an amount state
		// and a different notice state at once.
		val messageWithStatus = buildStatusAndNotice(baseContainer, moneyStringBuilder)
		val infoMessage = messageWithStatus.second

		// displayName is asserted non-null, so a contract container without a display name throws
		// here and aborts the whole mapAll call.
		return Product(
				imageName = picUrl,
				displayName = cardName!!,
				headerTitle = itemDescr,
				mainState = amountWithState.first,
				mainTitle = stateMessage,
				mainSubtitle = rest,
				productInfoString = infoMessage,
				productInfoState = messageWithStatus.first,
				container = baseContainer as BaseModelContainer<BaseModel>
		)
	}

	/**
	 * OPENED and PENDING map to INFO; every other state, a null model or state, or a container of
	 * another class maps to WAITING.
	 */
	private fun resolveAlfaCapitalState(container: BaseContractContainer<*>): ProductInfoState {
		val alfaState = (container as? AlfaCapitalInvestContainer)?.model?.state
		return when (alfaState) {
			"OPENED" -> ProductInfoState.INFO
			"PENDING" -> ProductInfoState.INFO
			else -> ProductInfoState.WAITING
		}
	}

	/**
	 * CREATED shows the top-up text; every other state, including null, formats totalAmount with
	 * two decimal digits and a comma separator, followed by the ruble sign.
	 */
	private fun buildAlfaCapitalAmount(
		container: BaseContractContainer<*>,
		moneyBuilder: MoneyUtils.MoneyStringBuilder,
	): String {
		// Returns an empty string for a container of another class, so the caller gets no amount
		// text.
		if (container !is AlfaCapitalInvestContainer) return ""
		val alfaState = container.model?.state

		return when (alfaState) {
			"CREATED" -> {
				"Ожидает пополнения"
			}
			"PENDING" -> {
				val pendingAlfaAmount = container.model.totalAmount?.formatNumber(fractionDigits = 2, decimalLength = 2, decimalSeparator = ',')
				// A null totalAmount gives an empty string rather than a bare currency sign.
				pendingAlfaAmount?.let { "$it ₽" }.orEmpty()
			}
			"OPENED" -> {
				val openedAlfaAmount = container.model?.totalAmount?.formatNumber(fractionDigits = 2, decimalLength = 2, decimalSeparator = ',')
				openedAlfaAmount?.let { "$it ₽" }.orEmpty()
			}
			else -> {
				val alfaAmount = container.model.totalAmount?.formatNumber(fractionDigits = 2, decimalLength = 2, decimalSeparator = ',')
				alfaAmount?.let { "$it ₽" }.orEmpty()
			}
		}

	}

	/**
	 * Возвращает статус продукта и строка отображающаяя сумму
	 *
	 * @param product продукт содержащий данные для сборки строки
	 * @param moneyBuilder строитель текста суммы
	 */
	private fun buildStatusAndAmount(
		product: BaseContractContainer<*>,
		moneyBuilder: MoneyUtils.MoneyStringBuilder,
	): Pair<ProductInfoState?, String> {

		// Defaults: no state and empty text; each branch below overrides only the parts it needs.
		var status: ProductInfoState? = null
		var amountText = ""
		when (product.modelType) {
			ContainerType.LOAN,
			ContainerType.MFO_LOAN -> {
				with(product as LoanContainer) {
					when {
						// isActive is checked first, so the PRECLOSED paid-off state is reached
						// only for loans that are not active; inactive loans in other states keep
						// the defaults.
						isActive -> {
							amountText = moneyBuilder
									.setMoney(debtAmount)
									.build().toString()
						}
						// PRECLOSED loans show the paid-off text with the OK state.
						state == ContractState.PRECLOSED -> {
							status = ProductInfoState.OK
							amountText = "Выплачен"
						}
						else -> {
							/*NO-OP*/
						}
					}
				}
			}
			// The POS credit line shows its available limit, and a child credit shows its own
			// limit amount.
			ContainerType.POS_CREDIT -> {
				amountText = (product as PosCreditContainer)
						.creditLineAvailableLimitAmount
						.let {
							moneyBuilder.setMoney(it).build().toString()
						}
			}
			ContainerType.POS_CREDIT_CHILD -> {
				amountText = (product as PosCreditChildContainer).limitAmount
						.let {
							moneyBuilder.setMoney(it).build().toString()
						}
			}

			ContainerType.THIRD_PARTY_CARD -> { /*NO-OP*/
			}

			// Only an OPENED deposit shows its balance; PENDING gets WAITING with empty text,
			// PRECLOSED gets WAITING with the closing text, and other states keep the defaults.
			ContainerType.DEPOSIT -> {
				with(product as DepositContainer) {
					when (state) {
						ContractState.OPENED -> {
							amountText = moneyBuilder
									.setMoney(
											depositAmount
									).build().toString()
						}
						ContractState.PENDING -> {
							status = ProductInfoState.WAITING
						}
						ContractState.PRECLOSED -> {
							status = ProductInfoState.WAITING
							amountText = "Закрывается"
						}
						else -> { /*NoOp*/
						}
					}
				}
			}
			// GOAL containers are read through the DepositContainer cast, so they must be of that
			// class or the cast throws; PENDING here also gets a two-line top-up text.
			ContainerType.GOAL -> {
				with(product as DepositContainer) {

					when (state) {
						ContractState.OPENED -> {
							amountText = moneyBuilder
									.setMoney(
											depositAmount
									).build().toString()
						}
						ContractState.PENDING -> {
							status = ProductInfoState.WAITING
							amountText = "Ожидает\nпополнения"
						}
						ContractState.PRECLOSED -> {
							status = ProductInfoState.WAITING
							amountText = "Закрывается"
						}
						else -> { /*NoOp*/
						}
					}
				}
			}
			// Investment sums are given in minor units, so they go through setAmountFromMinor and
			// not setMoney.
			ContainerType.BROKER_ACCOUNT -> {
				amountText = (product as BaseInvestmentContainer<*>).invested
						.let {
							moneyBuilder
									.setAmountFromMinor(it)
									.build().toString()
						}
			}
			ContainerType.OFZN_PORTFOLIO,
			ContainerType.OFZN -> {
				amountText = (product as BaseInvestmentContainer<*>).invested
						.let {
							moneyBuilder
									.setAmountFromMinor(it)
									.build().toString()
						}
			}

			// Both the text and the state come from the helpers above, so the same state rule
			// applies as in resolveAlfaCapitalState.
			ContainerType.ALFA_CAPITAL_INVEST -> {
				amountText = buildAlfaCapitalAmount(product, moneyBuilder)
				status = resolveAlfaCapitalState(product)
			}

			// The current amount is used here, while the invested sum appears in the subtitle.
			ContainerType.MUTUAL_FUNDS -> {
				amountText = (product as BaseInvestmentContainer<*>).amount
					.let {
						moneyBuilder
							.setAmountFromMinor(it)
							.build().toString()
					}
			}

			// Only a PURCHASED fund shows an amount; every other state shows empty text with a
			// null state.
			ContainerType.CLIENT_FUND -> {
				when ((product as ClientFundContainer).model.state) {

					ClientFundState.PURCHASED -> {
						amountText = product.amount
							.let {
								moneyBuilder
									.setAmountFromMinor(it)
									.build().toString()
							}
					}

					else -> { amountText = "" }
				}
			}

			// продукты - карты
			ContainerType.CARD,
			ContainerType.MASTER_ACCOUNT_CARD,
			ContainerType.CURRENCY_ACCOUNT_CARD,
			ContainerType.WALLET -> {
				// Card products and the fallback branch below both show availableLimitAmount with
				// no state.
				amountText = moneyBuilder
					.setMoney(
							product.availableLimitAmount
					).build().toString()
			}
			else -> {
				amountText = moneyBuilder
						.setMoney(
								product.availableLimitAmount
						).build().toString()
			}
		}
		// first is the ProductInfoState shown as mainState, which may be null; second is never
		// null.
		return status to amountText
	}

	/**
	 * Формирует статус продукта и соответствующий статусу текст
	 */
	private fun buildStatusAndNotice(
			item: BaseContractContainer<*>,
			moneyBuilder: MoneyUtils.MoneyStringBuilder): Pair<ProductInfoState?, String?> {

		// The notice starts as an empty string; only the ALFA_CAPITAL_INVEST branch sets it to
		// null.
		var alertMessage: String? = ""
		var status: ProductInfoState? = null

		// The first matching condition wins: active credit cards, then other card kinds and active
		// debit cards, then the per-type rules; the card state, arrest and currency card overrides
		// below are applied after this.
		when {
			item.modelType == ContainerType.CARD && item.isActive && (item as? ContractCardContainer)?.isCreditCard == true -> {
				// карта кредитная

				if (getConfigRepository().getFeatureConfig()?.creditLimitZeroing?.enabled == true &&
						item.model.isLimitZeroing &&
						item.model.limitZeroingInfo != null) {

					// Limit zeroing needs the feature flag, the model flag and its info all
					// present, and it outranks the overdue, blocked and payment notices.
					alertMessage = item.model.limitZeroingInfo?.shortNotice
					status = ProductInfoState.NOTIFICATION
				} else if (item.hasOverdue()) {
					alertMessage = "Имеется просроченная задолженность"
					status = ProductInfoState.ALERT
				} else if (item.state == ContractState.OPENED &&
						!item.isDebitOperationsAllowed) {

					alertMessage = "Карта временно заблокирована"
					status = ProductInfoState.TEMPORARILY_BLOCKED
				} else if (item.hasPaymentDueComment()) {
					alertMessage = item.paymentDueComment
					status = ProductInfoState.WAITING
				} else if ((item.paymentDueAmountRest != null) && (item.paymentDueAmountRest!!.amount == 0L)) {
					alertMessage = "Платеж внесен"
					status = ProductInfoState.OK
				} else {

					// покажем вставку на добавление в mir pay
					if (getConfigRepository().getFeatureConfig()?.tokenNotification?.enabled == true && getMobilePaymentsRepository().isPayAvailable()) {
						if (!item.isMpayEnabled && item.isCanMpayEnable) {
							status = ProductInfoState.INFO
							alertMessage = "Добавить в Mir Pay"
						} else if (!item.isMpayEnabled && getMobilePaymentsRepository().isPayInProgress()) {
							status = ProductInfoState.INFO
							alertMessage = "Добавить в Mir Pay"
						}
					} else {
						status = ProductInfoState.INFO
						alertMessage = "Внесите ${moneyBuilder.setMoney(item.paymentDueAmountRest).build()}" +
								(item.paymentDueDate?.let { " до ${DateUtils.shortMonthFormat_.format(it)}" }
										?: "")
					}
				}
			}

			// определяет  MP по картам
			item.modelType == ContainerType.MASTER_ACCOUNT_CARD
					|| item.modelType == ContainerType.CURRENCY_ACCOUNT_CARD
					|| item.modelType == ContainerType.WALLET
					|| (item.modelType == ContainerType.CARD && item.isActive && (item as? ContractCardContainer)?.isCreditCard == false) -> {
				// The pay prompt path is taken when the card is not OPENED or debit is allowed; an
				// OPENED card with debit disallowed is shown as temporarily blocked. Unlike the
				// credit card path, the in-progress prompt is not offered for culture cards.
				if (item.state != ContractState.OPENED || item.isDebitOperationsAllowed) {
					if (getConfigRepository().getFeatureConfig()?.tokenNotification?.enabled == true && getMobilePaymentsRepository().isPayAvailable()) {
						if (!item.isMpayEnabled && item.isCanMpayEnable) {
							status = ProductInfoState.INFO
							alertMessage = "Добавить в Mir Pay"
						} else if (!item.isMpayEnabled && !item.isCultureCard && getMobilePaymentsRepository().isPayInProgress()) {
							status = ProductInfoState.INFO
							alertMessage = "Добавить в Mir Pay"
						}
					}
				} else {
					alertMessage = "Карта временно заблокирована"
					status = ProductInfoState.TEMPORARILY_BLOCKED
				}
			}

			else -> when (item.modelType) {
				// POS_CREDIT is also cast to LoanContainer, so those containers must be of that
				// class. Checks run in the order made, due comment, not made, overdue, due claim,
				// so an overdue loan that has a due comment shows the comment.
				ContainerType.LOAN,
				ContainerType.POS_CREDIT,
				ContainerType.MFO_LOAN -> {
					with(item as LoanContainer) {
						when {
							paymentMade() -> {
								status = ProductInfoState.OK
								alertMessage = "Дата списания ${DateUtils.shortMonthFormat_.format(paymentDueDate)}"
							}
							paymentDueComment.isNotEmpty() -> {
								status = ProductInfoState.INFO
								alertMessage = paymentDueComment
							}
							paymentNotMade() -> {
								val money = moneyBuilder
										.setMoney(paymentDueAmountRest)
										.build()
								val paymentDateMessage = DateUtils.shortMonthFormat_.format(paymentDueDate)
								status = ProductInfoState.INFO
								alertMessage = "Внесите $money до $paymentDateMessage"
							}
							hasOverdue() -> {
								alertMessage = "Имеется просроченная задолженность"
								status = ProductInfoState.ALERT
							}
							hasDueClaim() -> {
								alertMessage = "Выставлены заключительные требования"
								status = ProductInfoState.ALERT
							}
							else -> {
								/*NO-OP*/
							}
						}
					}
				}

				ContainerType.DEPOSIT -> {
					with(item as DepositContainer) {
						// The better-rate offer supplies the threshold sum, in minor units, and
						// the rate; both are null when there is no offer.
						val sum = betterRate?.restAmount
						val prop_ = betterRate?.rate

						// PRECLOSED is split on isChoiceRequired: true asks to confirm closing,
						// null (and a missing additionalStateInfoModel) falls into the awaiting
						// branch because it is not false, and false shows the closing text.
						if ((state == ContractState.PRECLOSED) && (additionalStateInfoModel?.isChoiceRequired == true)) {
							alertMessage = "Подтвердите закрытие"
							status = ProductInfoState.WAITING
						} else if ((state == ContractState.PRECLOSED) && (additionalStateInfoModel?.isChoiceRequired != false)) {
							alertMessage = "Ожидает подтверждения"
							status = ProductInfoState.WAITING
						} else if (state == ContractState.PRECLOSED) {
							alertMessage = "Вклад закрывается"
							status = ProductInfoState.INFO

						} else if (isReplenishmentAvailable && betterRate != null) {
							// The offer notice is shown only when replenishment is allowed and an
							// offer exists, and it includes the minimum sum, the last replenish
							// date and the offered rate.
							status = ProductInfoState.INFO
							val sumPretty: CharSequence? = if (sum != null) moneyBuilder.setAmountFromMinor(sum).build() else null
							alertMessage = "Внесите от ${sumPretty} до ${DateUtils.shortMonthFormat_.format(maxReplenishDate)}, чтобы получить ставку ${prop_}%"

						} else {
							// An OPENED deposit shows the next payout when its sum is positive and
							// a date exists, otherwise the generic active text.
							if (state == ContractState.OPENED) {
								if (nextPaySum.amount > 0 && nextPayDate != null) {
									status = ProductInfoState.INFO
									alertMessage = buildNextPayText(item, moneyBuilder)
								} else {
									status = ProductInfoState.INFO
									alertMessage = "Вклад активен"
								}
							} else if (state == ContractState.PENDING) {
								status = ProductInfoState.INFO
								// A PENDING deposit asks for originalLimitAmount by
								// waitPeriodDate, in day.month format.
								alertMessage = "Пополните вклад на ${moneyBuilder.setMoney(originalLimitAmount).build()} до ${DateUtils.dayMonthDotFormat_.format(waitPeriodDate)}"
							} else {
								// Other states show the payout in progress when a due comment
								// exists, otherwise the next payout if one is set, otherwise
								// nothing.
								if (paymentDueComment.isNotEmpty()) {
									status = ProductInfoState.INFO
									alertMessage = "Выплата в обработке"
								} else if (nextPaySum.amount > 0 && nextPayDate != null) {
									status = ProductInfoState.INFO
									alertMessage = buildNextPayText(item, moneyBuilder)
								}
							}
						}
					}
				}

				// Goals are checked in the order PRECLOSED with a required choice, PRECLOSED, due
				// comment, OPENED, PENDING.
				ContainerType.GOAL -> {
					with(item as GoalContainer) {
						if ((state == ContractState.PRECLOSED) && (additionalStateInfoModel?.isChoiceRequired == true)) {
							alertMessage = "Подтвердите закрытие"
							status = ProductInfoState.WAITING
						} else if (state == ContractState.PRECLOSED) {
							status = ProductInfoState.INFO

							// The payout sum falls back from depositAmount to returnSum to 0, all
							// in minor units.
							alertMessage = "${moneyBuilder.setAmountFromMinor(depositAmount?.amount
									?: (returnSum?.amount ?: 0L)).build()} будет выплачено на сберегательный счет"
						} else if (paymentDueComment.isNotEmpty()) {

							status = ProductInfoState.INFO
							alertMessage = paymentDueComment
						} else if (state == ContractState.OPENED) {
							status = ProductInfoState.INFO
							// The goal is converted to minor units before subtracting the saved
							// amount: goalSum 1000 and depositAmount 25000 give 100000 - 25000 =
							// 75000, which is 750.00 left.
							val moneyLeft = ((goalSum * 100 - (depositAmount?.amount ?: 0L))).toLong()
							alertMessage = "Осталось накопить ${moneyBuilder.setAmountFromMinor(moneyLeft).build()}"
						} else if (state == ContractState.PENDING) {

							status = ProductInfoState.INFO
							alertMessage = "Пополните до ${DateUtils.shortMonthFormat_.format(waitPeriodDate)}"
						}
					}
				}

				ContainerType.ACCOUNT,
				ContainerType.MASTER_ACCOUNT -> {
					// The account notice comes from the interest details and may be null, while
					// the state is INFO regardless.
					alertMessage = (item as AccountContainer).interestDetails?.notification
					status = ProductInfoState.INFO
				}

				// Broker and OFZN portfolio products never get a notice here.
				ContainerType.OFZN_PORTFOLIO -> {}
				ContainerType.BROKER_ACCOUNT -> {}

				// Only an expired third-party card gets a notice, WARNING; otherwise the defaults
				// stay.
				ContainerType.THIRD_PARTY_CARD -> when {
					(item as ThirdPartyCardContainer).isExpired -> {
						alertMessage = "Срок действия истек"
						status = ProductInfoState.WARNING
					}
					else -> Unit
				}

				// Only PENDING gets the transfer notice; every other state clears both values to
				// null.
				ContainerType.ALFA_CAPITAL_INVEST -> {
					val alfaState = (item as? AlfaCapitalInvestContainer)?.model?.state
					if (alfaState == "PENDING") {
						alertMessage =
							"Перевод отправлен и будет зачислен на ваш счёт УК «Альфа-Капитал» в скором времени"
						status = ProductInfoState.INFO
					} else {
						alertMessage = null
						status = null
					}


				}
				else -> {
					/*NO-OP*/
				}
			}
		}

		// исключительное напоминание о состоянии продукта
		when (item.cardState) {
			// The card state overrides whatever the type-specific rules chose, for any product
			// type that reports one of these states.
			CardState.PENDING -> {
				status = ProductInfoState.WAITING
				alertMessage = "Ожидает пополнения"
			}
			CardState.BLOCKED -> {
				status = ProductInfoState.BLOCKED
				alertMessage = "Карта заблокирована"
			}
			CardState.EXPIRED -> {
				status = ProductInfoState.WARNING
				alertMessage = "Срок действия истек"
			}
			else -> {
				/*NO-OP*/
			}
		}

		if (item.modelType != ContainerType.MASTER_ACCOUNT_CARD) {
			// An arrest overrides both the type rules and the card state for every type except
			// MASTER_ACCOUNT_CARD.
			item.arrest?.let {
				if (it.isArrested()) {
					status = ProductInfoState.ALERT
					alertMessage = "Наложен арест"
				}
			}
		}

		// Applied last, so currency account cards never show a notice or state, whatever the
		// earlier steps set.
		if (item.modelType == ContainerType.CURRENCY_ACCOUNT_CARD) {
			status = null
			alertMessage = ""
		}
		return status to alertMessage

	}

/**
 * Создать текст для отображения под суммой по продуктам вкладов
 */
	private fun buildNextPayText(item: DepositContainer, moneyBuilder: MoneyUtils.MoneyStringBuilder): String {
		// On the last day of the month the deposit shows the update-tomorrow text instead of the
		// payout sum and date.
		return if (item.interestDetails.lastDayOfMonth) {
			"Обновится завтра"
		} else {
			"Будет выплачено ${moneyBuilder.setMoney(item.nextPaySum).build()} к ${DateUtils.shortMonthFormat_.format(item.nextPayDate)}"
		}
	}

// Infrastructure
	private fun getConfigRepository() = configLazy.value

	/**
	 * Both getters resolve their lazy dependency on first access.
	 */
	private fun getMobilePaymentsRepository() = mobilePaymentsLazy.value

	/**
	 * mapItem simply delegates to map() and exists so that mapAll can pass the mapper explicitly.
	 */
	private companion object {

		private fun mapItem(mapper: ProductMapper, it: BaseModelContainer<*>): Product {
			return it.let { mapper.map(it) }
		}
	}

}
