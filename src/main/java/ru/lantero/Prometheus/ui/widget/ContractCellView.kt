/*
 * Renders one contract row (a card, wallet, deposit, goal, loan, account, currency account,
 * third-party card or bare contract model) into an inflated item layout. A caller gets the view
 * through create or XML inflation, which inflates the binding once. It then calls a setup
 * overload, usually through the BaseContractContainer dispatcher, which picks one by modelType.
 * Each setup stores or clears the container and a fallback drawable in shared fields, draws the
 * leading image, clears any earlier badge, fills the text rows and then applies state; state
 * helpers return whether a badge or status was set so that later steps skip date and payment
 * lines. The payment-system logo is recolored from the brightness of the card image, both when the
 * logo is set and again when a remote card picture finishes loading.
 */
package ru.lantero.Prometheus.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes

import java.util.Date

import kotlin.math.roundToLong

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.manager.ImageManager
import ru.lantero.Prometheus.app.manager.image.FakturaImageUri
import ru.lantero.Prometheus.app.manager.image.ILoadCallback
import ru.lantero.Prometheus.util.IconHelper
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.AccountCardContainer
import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.containers.contracts.ContractState
import ru.ralveno.data.models.containers.contracts.CurrencyAccountContainer
import ru.ralveno.data.models.containers.contracts.DepositContainer
import ru.ralveno.data.models.containers.contracts.GoalContainer
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.containers.contracts.ThirdPartyCardContainer
import ru.ralveno.data.models.containers.contracts.WalletContainer
import ru.ralveno.data.models.containers.contracts.card.CardState
import ru.ralveno.products.databinding.ItemBaseProductContentBinding
import ru.ralveno.utils.CardUtils
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.MoneyUtils.MoneyStringBuilder
import ru.ralveno.utils.ThemeUtils
import ru.ralveno.utils.ViewUtils
import ru.ralveno.utils.text.DateUtils

/**
 * Every setup call needs onFinishInflate to have run first, because the binding is created there;
 * create does this for views built in code.
 */
class ContractCellView(context: Context, productContentViewId: Int) : FrameLayout(context) {

    companion object {
        /**
         * Создает экземпляр ContractCellView.
         * @param context Контекст.
         * @param productContentViewId Идентификатор содержимого продукта.
         * @return Созданный экземпляр.
         */
        fun create(context: Context, productContentViewId: Int): ContractCellView {
            val instance = ContractCellView(context, productContentViewId)
            // A view built in code gets no onFinishInflate from the framework, so it is called
            // here; without it every setup would fail on the uninitialized lateinit binding.
            instance.onFinishInflate()
            return instance
        }
    }

    /**
     * Тип отображаемого контейнера.
     */
    private var containerType: ContainerType? = null
    /**
     * View references looked up by id in findViews; each stays null if the layout lacks that id,
     * and every use goes through ?. so a missing view is skipped.
     */
    private var subtitleView: TextView? = null
    private var badgeLayout: RelativeLayout? = null
    private var primaryIcon: ImageView? = null
    private var paymentIcon: ImageView? = null
    private var hiddenIcon: ImageView? = null
    private var amountView: TextView? = null
    private var extraLayout: LinearLayout? = null
    /**
     * Assigned only in setup(ContractDbo2Model); updatePaymentIconTint compares it with the
     * Maestro and Mir drawables to decide whether to recolor.
     */
    private var paymentIconRes: Int = 0
    /**
     * Guards onFinishInflate so the layout is inflated once even if both create and the framework
     * call it.
     */
    private var inflated: Boolean = false

    /**
     * Created in onFinishInflate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemBaseProductContentBinding

    /**
     * Fallback drawable that each setup sets before drawing its image. It is the placeholder and
     * error image for remote card pictures, the direct image when there is no picture name, and
     * the tinted background behind badges in setOverlay.
     */
    @get:DrawableRes
    var imageDefault: Int = 0

    /**
     * Container of the current bind; loadCardImage, updateImage and updatePaymentIconTint read it,
     * so each setup assigns it before calling them.
     */
    private var container: BaseContainer? = null
    /**
     * When false, card setups keep primaryIcon hidden even for non-primary cards.
     */
    private var showSecondaryCardIndicator = true

    /**
     * Константы наложения.
     */
    enum class OverlayIcons {
        /**
         * Badges mapped to drawables in setOverlay; NONE removes the badge and hides its row.
         */
        NONE, BLOCK, DOWN, ALERT
    }

    /**
     * Находит дочерние элементы в разметке.
     */
    private fun findViews() {
        subtitleView = binding.root.findViewById(R.id.ItemProductStatusLabel)
        badgeLayout = binding.root.findViewById(R.id.badgeLayout)
        primaryIcon = binding.root.findViewById(R.id.primaryCardImage)
        paymentIcon = binding.root.findViewById(R.id.ProductPaymentIcon)
        hiddenIcon = binding.root.findViewById(R.id.ProductHiddenIcon)
        amountView = binding.root.findViewById(R.id.FerrariBaseProductContentAmountLabel)
        extraLayout = binding.root.findViewById(R.id.ItemProductSecondRowExtraAmount)
    }

    /**
     * Преобразует состояние контракта в текстовый статус.
     * @param state Состояние контракта.
     * @return Текстовый статус.
     */
    private fun getStateLabel(state: ContractState?): String {
        // A null state falls to else, so null, UNDEFINED and OPENED all give an empty label, which
        // updateDepositStatus turns into a hidden subtitle.
        return when (state) {
            ContractState.UNDEFINED, ContractState.OPENED -> ""
            ContractState.PENDING -> "Ожидает пополнения"
            ContractState.CANCELED -> "Отменен"
            ContractState.PRECLOSED -> "В процессе закрытия"
            ContractState.CLOSED -> "Закрыт"
            else -> ""
        }
    }

    /**
     * Загружает фоновое изображение карты.
     */
    private fun loadCardImage() {
        // A container that is not a BaseContractContainer, or a null one, gives an empty name and
        // so takes the local-drawable branch.
        val imageName = (container as? BaseContractContainer<*>)?.imageName ?: ""
        if (!TextUtils.isEmpty(imageName)) {
            // If getInstance returns null, the whole ?. chain is skipped and rowOneIcon keeps
            // whatever image it had before.
            ImageManager.getInstance()
                    ?.newFakturaRequest(FakturaImageUri.ImageType.CARD_DESIGN, imageName)
                    ?.setPlaceholderResId(imageDefault)
                    ?.setErrorResId(imageDefault)
                    ?.setCallback(object : ILoadCallback {
                        override fun onSuccess() {
                            if (context == null) {
                                return
                            }

                            // The logo color depends on the card picture's brightness, so it is
                            // recomputed once the real picture replaces the placeholder.
                            updatePaymentIconTint()
                        }

                        override fun onStart() {
                        }

                        override fun onError(code: Int) {
                        }
                    })
                    ?.into(binding.rowOneIcon, false)
        } else {
            binding.rowOneIcon.setImageResource(imageDefault)
        }
    }

    /**
     * Находит дочерние элементы после раздувания разметки.
     */
    private fun initViews() {
        findViews()
    }

    /**
     * Обновляет изображение для контейнера.
     */
    private fun updateImage() {
        // Only a BaseContractContainer with a contract model takes the local branch; anything
        // else, including a null container, goes to loadCardImage.
        val container = container as? BaseContractContainer<*>
        val model = container?.getContractDbo2Model()
        if (container != null && model != null) {
            // Если объект является продуктом и для него имеется карта, то используем изображение карты.
            when {
                container.hasCard() -> {
                    val imageName = container.getImageName()
                    IconHelper.setCardImage(imageName, binding.rowOneIcon)

                }
                else -> {
                    // Иначе используем иконку модели.
                    binding.rowOneIcon.setImageDrawable(IconHelper.getContractModelDrawable(model))
                }
            }
            // Recolors the logo against the image just set.
            updatePaymentIconTint()
        } else {
            loadCardImage()
        }
    }

    /**
     * Удаляет текущее наложение с изображения.
     */
    private fun clearOverlay() {
        // Black badge with no background: hides the badge row and the tinted background layer;
        // every setup calls this before applying its own state, so badges from an earlier bind do
        // not linger.
        setOverlay(OverlayIcons.NONE, Color.BLACK, false, Color.RED)
    }

    /**
     * Draws a badge in leftIcon tinted imageColor and, when showBG is true, a 30%-opaque copy of
     * imageDefault filtered to colorBG behind it. For example, an overdue card passes BLOCK or
     * ALERT with red and true, giving a red lock or report icon over a red-tinted card graphic.
     */
    private fun setOverlay(image: OverlayIcons, imageColor: Int, showBG: Boolean, colorBG: Int) {
        var drawableID = 0

        when (image) {
            OverlayIcons.NONE -> drawableID = 0
            OverlayIcons.BLOCK -> drawableID = R.drawable.ic_lock_white_24dp_
            OverlayIcons.DOWN -> drawableID = R.drawable.ic_warning_white_24dp_
            OverlayIcons.ALERT -> drawableID = R.drawable.ic_report_white_24dp_
        }

        val drawable: Drawable? =
                if (drawableID != 0) ThemeUtils.tintDrawable(context.resources.getDrawable(drawableID, context.theme), imageColor) else null

        binding.leftIcon.setImageDrawable(drawable)

        binding.rowThreeIcon.setVisibility(if (image === OverlayIcons.NONE) View.GONE else View.VISIBLE)

        // Reloaded from imageDefault on each call, so the filter below is applied to a freshly
        // loaded drawable.
        binding.secondIcon.setImageResource(imageDefault)
        val backgroundDrawable = binding.secondIcon.getDrawable()

        if (backgroundDrawable != null) {
            // mutate gives this drawable its own state, so the color filter does not reach other
            // drawables loaded from the same resource.
            val colorBGDrawable = backgroundDrawable.mutate()
            colorBGDrawable.setColorFilter(colorBG, PorterDuff.Mode.SRC_ATOP)
            binding.secondIcon.setImageDrawable(colorBGDrawable)
        }
        binding.secondIcon.setAlpha(0.3f)
        binding.secondIcon.setVisibility(if (showBG) View.VISIBLE else View.GONE)
    }

    /**
     * Настраивает интерфейс в соответсвующее состояние в зависимости от типа контракта "Вклад".
     */
    private fun applyDepositState(model: DepositContainer): Boolean {
        var overlaySet: Boolean

        // Returns true when a badge was drawn, which callers use to skip date subtitles. PENDING
        // gets the warning badge and CANCELED, PRECLOSED and CLOSED get the lock, all dimmed; a
        // null state changes nothing and returns false.
        when (model.state) {
            ContractState.UNDEFINED, ContractState.OPENED -> {
                setProductActive(true)
                clearOverlay()
                overlaySet = false
            }
            ContractState.PENDING -> {
                setProductActive(false)
                setOverlayImage(OverlayIcons.DOWN)
                overlaySet = true
            }
            ContractState.CANCELED, ContractState.PRECLOSED, ContractState.CLOSED -> {
                setProductActive(false)
                setOverlayImage(OverlayIcons.BLOCK)
                overlaySet = true
            }
            else -> overlaySet = false
        }

        return overlaySet
    }

    /**
     * Настраивает интерфейс в соответсвующее состояние в зависимости от типа контракта "Кредит".
     */
    private fun applyLoanState(model: LoanContainer): Boolean {
        var overlaySet: Boolean
        // Unlike deposits, a loan stays at full color in every state. PENDING and CANCELED show no
        // badge, PRECLOSED and CLOSED show the lock, and the result tells setup(LoanContainer)
        // whether to skip its payment line.
        when (model.getState()) {
            ContractState.UNDEFINED, ContractState.OPENED, ContractState.PENDING, ContractState.CANCELED -> {
                setProductActive(true)
                clearOverlay()
                overlaySet = false
            }
            ContractState.PRECLOSED, ContractState.CLOSED -> {
                setProductActive(true)
                setOverlayImage(OverlayIcons.BLOCK)
                overlaySet = true
            }
            else -> overlaySet = false
        }
        return overlaySet
    }

    /**
     * Настраивает интерфейс в соответсвующее состояние в зависимости от типа контракта "Карта".
     */
    private fun applyCardStatus(model: ContractCardContainer, hasStatus: Boolean) {

        // Later assignments win: first the state label, then the generic blocked text, then the
        // overdue text.
        when (model.cardState) {
            CardState.PENDING -> binding.secondText.setText(R.string.item_card_status_pending)
            CardState.BLOCKED -> binding.secondText.setText(R.string.item_card_status_blocked)
            CardState.EXPIRED -> binding.secondText.setText(R.string.item_card_status_expired)
            else -> binding.secondText.setText("")
        }

        // && binds tighter than ||, so this reads BLOCKED or EXPIRED or (ACTIVE without debit
        // operations); all three show the generic blocked text.
        if (model.cardState === CardState.BLOCKED || model.cardState === CardState.EXPIRED
                || model.cardState === CardState.ACTIVE && !model.cardDbo2Model.isDebitOperationsAllowed) {
            binding.secondText.setText(R.string.card_status_blocked)
        }

        val hasOverdue = model.hasOverdue()
        if (hasOverdue) {
            binding.secondText.setText("Оплатите задолженность")
        }
        binding.secondText.setTextColor(if (hasOverdue) Color.RED else Color.BLACK)

        // hasStatus picks the badge: a lock when the card is already blocked, otherwise an alert.
        // Either one replaces the badge that setup chose and adds a red background.
        if (hasOverdue) {
            if (hasStatus) {
                setOverlay(OverlayIcons.BLOCK, Color.RED, true, Color.RED)
            } else {
                setOverlay(OverlayIcons.ALERT, Color.RED, true, Color.RED)
            }
        }

        // The row is hidden when no rule above produced text, e.g. an ACTIVE card with debits
        // allowed and no overdue.
        if (binding.secondText.getText().isNullOrEmpty()) {
            binding.secondText.visibility = View.GONE
        } else {
            binding.secondText.visibility = View.VISIBLE
        }
    }

    /**
     * Настраивает интерфейс в соответсвующее состояние в зависимости от типа контракта "Кошелек".
     */
    private fun applyWalletStatus(model: WalletContainer, hasStatus: Boolean) {

        // Same text rules as for cards, but with no overdue step, so the text is always black and
        // no badge is changed.
        when (model.cardState) {
            CardState.PENDING -> binding.secondText.setText(R.string.item_card_status_pending)
            CardState.BLOCKED -> binding.secondText.setText(R.string.item_card_status_blocked)
            CardState.EXPIRED -> binding.secondText.setText(R.string.item_card_status_expired)
            else -> binding.secondText.setText("")
        }

        if (model.cardState === CardState.BLOCKED || model.cardState === CardState.EXPIRED
                || model.cardState === CardState.ACTIVE && !model.cardDbo2Model.isDebitOperationsAllowed) {
            binding.secondText.setText(R.string.card_status_blocked)
        }
        binding.secondText.setTextColor(Color.BLACK)

        if (binding.secondText.getText().isNullOrEmpty()) {
            binding.secondText.visibility = View.GONE
        } else {
            binding.secondText.visibility = View.VISIBLE
        }
    }

    /**
     * Устанавливает статус в подзаголовок.
     */
    private fun updateDepositStatus(model: DepositContainer, hasStatus: Boolean): Boolean {
        // Shows the state label as the subtitle. The returned flag is always false, so in the
        // deposit and goal setups only the badge flag decides whether the date subtitle replaces
        // it.
        subtitleView?.setText(getStateLabel(model.getState()))
        subtitleView?.setTextColor(Color.BLACK)
        if (subtitleView?.getText().isNullOrEmpty()) {
            subtitleView?.visibility = View.GONE
        } else {
            subtitleView?.visibility = View.VISIBLE
        }

        return false // statusSet
    }

    /**
     * Устанавливает статус в подзаголовок для кредита.
     */
    private fun applyLoanStatus(model: LoanContainer, hasStatus: Boolean): Boolean {
        var hasOverdue: Boolean
        // Local copy, so PRECLOSED and CLOSED can mark a status without touching the caller's
        // flag.
        var hasStatus = hasStatus
        // PENDING and CANCELED texts stay unless an overdue replaces them; PRECLOSED and CLOSED
        // also suppress the overdue and limit lines below.
        when (model.getState()) {
            ContractState.UNDEFINED, ContractState.OPENED -> binding.secondText.setText("")
            ContractState.PENDING -> binding.secondText.setText("Ожидает")
            ContractState.CANCELED -> binding.secondText.setText("Отменен")
            ContractState.PRECLOSED -> {
                binding.secondText.setText("Ожидает закрытия")
                hasStatus = true
            }
            ContractState.CLOSED -> {
                binding.secondText.setText("Закрыт")
                hasStatus = true
            }
            else -> {
            }
        }
        // Only without a status: an overdue shows the amount due; otherwise a limit not yet closed
        // that has a closing date shows the date by which to take it, formatted dd.MM.yyyy.
        if (!hasStatus) {
            hasOverdue = model.hasOverdue()
            if (hasOverdue) {
                val overdueStr = String.format("Оплатите задолженность %s",
                        MoneyStringBuilder().setMoney(model.getPaymentDueAmount()).setBoldAmount(true).build()
                )
                binding.secondText.setText(overdueStr)
            } else if (!model.isLimitClosed() && model.getLimitClosingDate() != null && model.getLimitClosingDate().length > 0) {
                val limitClosingDate = model.getLimitClosingDate()
                val limitClosingDateStr = if (limitClosingDate != null) DateUtils.Format.formatParsedWithPattern(limitClosingDate, "dd.MM.yyyy") else null
                binding.secondText.setText("Получите до $limitClosingDateStr")
            }
        } else {
            hasOverdue = false
        }

        binding.secondText.setTextColor(if (hasOverdue) Color.RED else Color.BLACK)

        if (hasOverdue) {
            if (hasStatus) {
                setOverlay(OverlayIcons.BLOCK, Color.RED, true, Color.RED)
            } else {
                setOverlay(OverlayIcons.ALERT, Color.RED, true, Color.RED)
            }
        }

        if (binding.secondText.getText().isNullOrEmpty()) {
            binding.secondText.visibility = View.GONE
        } else {
            binding.secondText.visibility = View.VISIBLE
        }
        // Reports whether a text line is shown, so setup(LoanContainer) can skip its payment line.
        return binding.secondText.visibility == View.VISIBLE
    }

    /**
     * Устанавливает наложение на изображение.
     */
    private fun setOverlayImage(image: OverlayIcons) {
        // Plain black badge without a background, used for state badges; red badges come only from
        // the overdue paths.
        setOverlay(image, Color.BLACK, false, Color.RED)
    }

    /**
     * Управляет видимостью иконки типа платёжной системы.
     * @param visibility Параметр видимости.
     */
    private fun setPaymentIconVisibility(visibility: Int) {
        paymentIcon?.visibility = visibility
    }

    /**
     * Задаёт цвета текстовых меток активности.
     * @param active логическое значение, означающее активность/неактивность.
     */
    private fun setProductActive(active: Boolean) {
        // Inactive products get grey text (150, 150, 150) and icons at 55% opacity; active ones
        // get black title and amount, a darker grey subtitle and full opacity.
        binding.thirdText.setTextColor(if (active) Color.argb(0xff, 0, 0, 0) else Color.argb(0xff, 150, 150, 150))
        binding.firstText.setTextColor(if (active) Color.argb(0xff, 0, 0, 0) else Color.argb(0xff, 150, 150, 150))
        subtitleView?.setTextColor(if (active) Color.argb(0xff, 100, 100, 100) else Color.argb(0xff, 150, 150, 150))

        val alpha = if (active) 1f else 0.55f
        binding.rowOneIcon.setAlpha(alpha)
        paymentIcon?.setAlpha(alpha)
        primaryIcon?.setAlpha(alpha)
    }

    /**
     * Подбирает цвет и видимость иконки платёжной системы.
     */
    fun updatePaymentIconTint() {
        // Only Maestro and Mir logos are recolored; for any other paymentIconRes the method does
        // nothing.
        val maestroBlack = paymentIconRes == R.drawable.ic_maestro
        val mirBlack = paymentIconRes == R.drawable.ic_mir

        if (mirBlack || maestroBlack) {
            // Цвет иконки подбирается по яркости изображения карты
            val pair = ViewUtils.sampleQuadrantAverages(binding.rowOneIcon)
            // When the first sampled value is at most 127 and the second at least 127, the logo
            // turns white; otherwise only Mir is forced black. E.g. (100, 200) gives white, while
            // (200, 200) makes Mir black and leaves Maestro as it was.
            if (!((pair.first as Number).toDouble() > 127.0) && !((pair.second as Number).toDouble() < 127.0)) {
                paymentIcon?.drawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            } else if (mirBlack) {
                paymentIcon?.drawable?.setColorFilter(
                        context.resources.getColor(R.color.black),
                        PorterDuff.Mode.SRC_ATOP)
            }
            // container is a mutable property, so Kotlin cannot smart-cast it after the is check
            // and the explicit cast is needed; INVISIBLE hides the cyber-card logo but keeps its
            // space.
            if (container is BaseContractContainer<*>) {
                if ((container as BaseContractContainer<*>).isCyberCard()) {
                    // Скрываем лого для киберкарты
                    paymentIcon?.visibility = View.INVISIBLE
                } else {
                    paymentIcon?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Вызывается при раздувании объекта.
     */
    override fun onFinishInflate() {
        // The flag keeps a second call from inflating another copy of the layout into this
        // FrameLayout; super still runs every time.
        if (!inflated) {
            inflated = true
            binding = ItemBaseProductContentBinding.inflate(LayoutInflater.from(context), this, true)
            initViews()
        }

        super.onFinishInflate()
    }

    fun setContainerType(containerType: ContainerType?) {
        this.containerType = containerType
    }

    fun setShowSecondaryCardIndicator(showSecondaryCardIndicator: Boolean) {
        this.showSecondaryCardIndicator = showSecondaryCardIndicator
    }

    /**
     * Задаёт заголовок отображаемого счёта (контракта).
     * @param text Заголовок счёта.
     */
    fun setTitleText(text: CharSequence?) {
        // Every setup rewrites thirdText, so a custom title must be set after setup.
        binding.thirdText.text = text
        binding.thirdText.visibility = View.VISIBLE
        binding.footerLayout.visibility = View.VISIBLE
    }

    /**
     * Заполняет интерфейс по модели договора.
     * @param model Модель контракта.
     */
    fun setup(model: ContractDbo2Model) {

        // container is cleared here, so updateImage falls back to imageDefault.
        container = null
        // imageDefault must be set before updateImage, which draws it through loadCardImage here.
        imageDefault = R.drawable.ic_wallet_card_white_24dp_

        updateImage()

        clearOverlay()

        binding.startLayout.visibility = View.VISIBLE

        extraLayout?.visibility = View.GONE
        binding.actionsLayout.setBackgroundColor(0x00000000)
        binding.thirdText.text = model.getDisplayName()

        hiddenIcon?.visibility = View.GONE

        // Identity check: only the shared MoneyModel.EMPTY instance leaves the amount blank.
        if (model.getAvailableLimitAmount() !== MoneyModel.EMPTY) {
            binding.firstText.text = MoneyStringBuilder()
                    .setMoney(model.getAvailableLimitAmount())
                    .setBoldAmount(true)
                    .build()
        } else {
            binding.firstText.text = ""
        }

        val primaryCard = model.getPrimaryCard()
        // Takes the card number and payment logo from the primary card; updatePaymentIconTint here
        // sees the paymentIconRes just assigned.
        if (primaryCard != null) {
            subtitleView?.visibility = View.VISIBLE

            paymentIconRes = CardUtils.getCardIconRes(primaryCard.getPaymentSystem())
            if (paymentIconRes != 0 && !primaryCard.isCyberCard()) {
                setPaymentIconVisibility(View.VISIBLE)
                paymentIcon?.setImageResource(paymentIconRes)
                updatePaymentIconTint()
            } else {
                setPaymentIconVisibility(View.GONE)
            }
            subtitleView?.text = primaryCard.getNumber()
        }

        // These run after the primary-card block, so whatever it set, the row ends with
        // primaryIcon, subtitle and secondText hidden and the logo invisible but still taking its
        // space.
        primaryIcon?.visibility = View.GONE
        setPaymentIconVisibility(View.INVISIBLE)
        subtitleView?.visibility = View.GONE
        binding.secondText.visibility = View.GONE

        binding.footerLayout.visibility = View.VISIBLE

    }

    /**
     * Заполняет интерфейс для отображения цели.
     * @param model Модель контракта.
     */
    fun setup(model: GoalContainer) {
        var colorMoneyValue: Int
        var dateMoney = 0L

        container = model
        imageDefault = R.drawable.ic_goal_white_24dp_
        updateImage()

        clearOverlay()

        var colorBlueAttr: Int
        colorBlueAttr = ThemeUtils.resolveColorAttr(binding.firstText.context, R.attr.colorBlue)

        // colorPrimary for an opened goal, colorBlue otherwise; the same color goes to the title
        // and the main amount.
        colorMoneyValue = if (model.getState() == ContractState.OPENED) {
            ThemeUtils.resolveColorAttr(binding.firstText.context, R.attr.colorPrimary)
        } else {
            colorBlueAttr
        }

        // For any non-null state, applyDepositState below recolors thirdText through
        // setProductActive, so this color survives only a null state.
        binding.thirdText.setTextColor(colorMoneyValue)

        binding.thirdText.text = model.getDisplayName()
        // Reset to 16sp because the opened-goal branch shrinks firstText to 12sp and the view may
        // be bound again.
        binding.firstText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

        if (model.getState() != ContractState.CANCELED) {
            var depositAmount: MoneyModel?

            when (model.getState()) {
                ContractState.OPENED -> {
                    depositAmount = model.getDepositAmount()
                    dateMoney = if (depositAmount != null) depositAmount.getAmount() else 0L
                }

                else -> dateMoney = (model.getGoalSum() * 100).roundToLong()
            }

            val sum = model.getGoalSum()
            val money = MoneyStringBuilder()
                    .setAmountFromMinor(dateMoney)
                    .setPrimaryColor(colorMoneyValue)
                    .setCurrencyCode(model.getCurrency())
                    .setBoldAmount(true).build()

            // A visible opened goal splits into the saved amount in fifthText and "из <target>" in
            // small blue firstText; hidden or non-opened goals show one amount in firstText.
            if (!model.isHidden && model.getState() == ContractState.OPENED) {
                binding.fifthText.visibility = View.VISIBLE

                binding.fifthText.setText(money)

                val moneyTwo = MoneyStringBuilder()
                        .setAmountFromMinor((sum * 100).roundToLong())
                        .setCurrencyCode(model.currency)
                        .setSymbolColor(colorBlueAttr).build()

                binding.firstText.setTextColor(colorBlueAttr)
                binding.firstText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                binding.firstText.setText("из $moneyTwo")
            } else {
                binding.firstText.text = money
            }
            binding.firstText.visibility = View.VISIBLE
        } else {
            binding.firstText.visibility = View.GONE
        }

        // The goal is passed where a DepositContainer is expected, so it shares the deposit badges
        // and state labels.
        val hasOverlay = applyDepositState(model)
        val hasStatus = updateDepositStatus(model, hasOverlay)

        hiddenIcon?.visibility = if (model.isHidden) View.VISIBLE else View.GONE
        primaryIcon?.visibility = View.GONE
        paymentIcon?.visibility = View.GONE
        binding.secondText.visibility = View.GONE
        subtitleView?.visibility = View.GONE

        if (!hasStatus && !hasOverlay) {
            // Remaining amount in minor units: a target of 1000.0 gives 100000, minus 25000 saved
            // leaves 75000, so the goal date is shown; at zero or below the goal counts as
            // reached.
            val goalMoney = (model.getGoalSum() * 100).roundToLong() - (model.getDepositAmount()?.amount ?: 0L)

            val goalDate: String
            if (goalMoney <= 0) {
                goalDate = "Цель достигнута"
            } else {
                // getGoalDate must not be null here or !! throws; an empty date yields no text,
                // and the subtitle is hidden.
                goalDate = model.getGoalDate()!!
                        .takeIf { it.length > 0 }
                        ?.let { String.format("Цель к %s", DateUtils.Format.formatParsedWithPattern(it, "dd.MM.yy")) }
                        ?: ""
            }

            if (goalDate.length > 0) {
                subtitleView?.text = goalDate
                subtitleView?.visibility = View.VISIBLE
            } else {
                subtitleView?.visibility = View.GONE
            }
        }

        // Inactive goals never show the hidden marker.
        if (!model.isActive()) {
            hiddenIcon?.visibility = View.GONE
        }
    }

    /**
     * Настраивает внешний вид в зависимости от модели контракта, содержащей платёжную карту.
     * @param model Модель контракта.
     */
    fun setup(model: ContractCardContainer) {

        container = model
        imageDefault = R.drawable.ic_wallet_card_white_24dp_
        updateImage()

        clearOverlay()

        binding.thirdText.text = model.displayName

        hiddenIcon?.visibility = if (model.isHidden) View.VISIBLE else View.GONE

        subtitleView?.text = model.cardNumber
        binding.firstText.text = MoneyStringBuilder()
                .setMoney(model.availableLimitAmount)
                .setBoldAmount(true)
                .build()

        // This initial true is overwritten in every branch of the when below.
        var hasStatus = true

        val iconRes = CardUtils.getCardIconRes(model.getCardPaymentSystem())
        if (iconRes != 0 && !model.isCyberCard) {
            setPaymentIconVisibility(View.VISIBLE)
            paymentIcon?.setImageResource(iconRes)
            updatePaymentIconTint()

            // Primary cards draw the logo at 80% scale, others at 50%.
            val scale = if (model.isPrimary) 0.8f else 0.5f

            paymentIcon?.scaleX = scale
            paymentIcon?.scaleY = scale
        } else {
            setPaymentIconVisibility(View.GONE)
        }

        // primaryIcon marks cards that are not primary.
        if (showSecondaryCardIndicator) {
            primaryIcon?.visibility = if (model.isPrimary) View.GONE else View.VISIBLE
        } else {
            primaryIcon?.visibility = View.GONE
        }

        // PENDING keeps full color with an alert badge; BLOCKED and EXPIRED dim the row and lock
        // it; every other state clears the badge.
        when (model.cardState) {
            CardState.PENDING -> {
                setProductActive(true)
                setOverlayImage(OverlayIcons.ALERT)
                hasStatus = false
            }
            CardState.BLOCKED, CardState.EXPIRED -> {
                setProductActive(false)
                setOverlayImage(OverlayIcons.BLOCK)
                hasStatus = true
            }

            else -> {
                setProductActive(true)
                hasStatus = false
                clearOverlay()
            }
        }


        // Repeats BLOCKED and EXPIRED and adds ACTIVE cards without debit operations, which are
        // dimmed and locked too.
        if (model.cardState === CardState.BLOCKED || model.cardState === CardState.EXPIRED
                || model.cardState === CardState.ACTIVE && !model.cardDbo2Model.isDebitOperationsAllowed) {
            setProductActive(false)
            setOverlayImage(OverlayIcons.BLOCK)
            hasStatus = true
        }
        // hasStatus decides whether an overdue in applyCardStatus shows a lock or an alert.
        applyCardStatus(model, hasStatus)
    }

    /**
     * Настраивает внешний вид в зависимости от модели контракта, содержащей платёжную карту (привязанные счета).
     * @param model Модель контракта.
     */
    fun setup(model: ThirdPartyCardContainer) {
        container = model

        // Not used for the logo, which comes from the bank SVG; clearOverlay below loads it into
        // the badge background layer.
        imageDefault = R.drawable.info_logo_stub_card

        // Third-party cards skip updateImage, so no logo tint is computed for them.
        IconUtils.loadBankLogoSvg(binding.rowOneIcon, model.imageName)

        clearOverlay()

        binding.firstText.visibility = View.GONE
        binding.secondText.visibility = View.GONE
        setPaymentIconVisibility(View.GONE)

        binding.thirdText.text = model.displayName
        subtitleView?.text = model.cardNumber
    }

    /**
     * Настраивает внешний вид для модели валютного счёта.
     * @param container Валютный счёт по договору.
     */
    fun setup(container: CurrencyAccountContainer) {

        // Compared by string equality; currencies other than USD and EUR get 0, so with no picture
        // name rowOneIcon is given resource id 0.
        if (container.currency == "USD") {
            imageDefault = R.drawable.ic_wallet_card_gold_white_24dp_
        } else if (container.currency == "EUR") {
            imageDefault = R.drawable.ic_wallet_card_blue_white_24dp_
        } else {
            imageDefault = 0
        }

        this.container = container
        // Calls loadCardImage directly, skipping updateImage's card-design and model-icon
        // branches.
        loadCardImage()

        clearOverlay()

        binding.footerLayout.visibility = View.VISIBLE
        hiddenIcon?.visibility = View.GONE
        primaryIcon?.visibility = View.GONE
        paymentIcon?.visibility = View.GONE
        subtitleView?.visibility = View.GONE
        binding.secondText.visibility = View.GONE

        binding.thirdText.text = container.displayName

        val availableLimitAmount = container.availableLimitAmount
        binding.firstText.text = MoneyStringBuilder()
                .setMoney(availableLimitAmount)
                .setCurrencyCode(container.currency)
                .setBoldAmount(true)
                .setSymbolColor(Color.BLACK)
                .build()
        binding.firstText.visibility = View.VISIBLE
    }

    /**
     * Настраивает внешний вид в зависимости от модели контракта, содержащей виртуальную карту.
     * @param model Модель контракта.
     */
    fun setup(model: WalletContainer) {
        container = model
        imageDefault = R.drawable.ic_wallet_card_black_white_24dp_
        updateImage()

        clearOverlay()

        binding.thirdText.text = model.displayName

        hiddenIcon?.visibility = if (model.isHidden) View.VISIBLE else View.GONE

        if (model.hasCard()) {
            subtitleView?.visibility = View.VISIBLE
            subtitleView?.text = model.cardNumber

            val iconRes = CardUtils.getCardIconRes(model.cardPaymentSystem)
            if (iconRes != 0 && !model.isCyberCard) {
                setPaymentIconVisibility(View.VISIBLE)
                paymentIcon?.setImageResource(iconRes)
                updatePaymentIconTint()

                val scale = if (model.isPrimary) 0.8f else 0.5f

                paymentIcon?.scaleX = scale
                paymentIcon?.scaleY = scale
            } else {
                setPaymentIconVisibility(View.GONE)
            }
        } else {
            subtitleView?.visibility = View.GONE
            setPaymentIconVisibility(View.GONE)
        }
        var hasStatus = false

        if (model.getState() != ContractState.CANCELED) {
            // A null limit counts as 0, so a missing or zero balance hides the amount.
            if ((model.getAvailableLimitAmount()?.amount ?: 0L) > 0L) {
                binding.firstText.text = MoneyStringBuilder()
                        .setMoney(model.getAvailableLimitAmount())
                        .setBoldAmount(true)
                        .build()
                binding.firstText.visibility = View.VISIBLE
            } else {
                binding.firstText.visibility = View.GONE
            }
        } else {
            binding.firstText.visibility = View.GONE
        }

        primaryIcon?.visibility = View.GONE

        // Card-state badges apply only when the wallet has a card; otherwise the badge cleared
        // above stays cleared.
        if (model.hasCard()) {
            when (model.getCardState()) {
                CardState.PENDING -> {
                    setProductActive(true)
                    setOverlayImage(OverlayIcons.ALERT)
                    hasStatus = false
                }
                CardState.BLOCKED, CardState.EXPIRED -> {
                    setProductActive(false)
                    setOverlayImage(OverlayIcons.BLOCK)
                    hasStatus = true
                }
                else -> {
                    setProductActive(true)
                    hasStatus = false
                    clearOverlay()
                }
            }

            if (model.getCardState() === CardState.BLOCKED || model.getCardState() === CardState.EXPIRED
                    || model.getCardState() === CardState.ACTIVE && !model.getCardDbo2Model().isDebitOperationsAllowed) {
                setProductActive(false)
                setOverlayImage(OverlayIcons.BLOCK)
                hasStatus = true
            }
        }

        applyWalletStatus(model, hasStatus)
    }

    /**
     * Настраивает внешний вид в зависимости от модели контракта, содержащей кредитные средства.
     * @param model Модель контракта.
     */
    fun setup(model: LoanContainer) {

        container = model
        imageDefault = R.drawable.ic_wallet_card_req_white_24dp_
        updateImage()

        clearOverlay()

        binding.thirdText.text = model.displayName

        hiddenIcon?.visibility = if (model.isHidden) View.VISIBLE else View.GONE

        primaryIcon?.visibility = View.GONE
        setPaymentIconVisibility(View.GONE)

        binding.thirdText.text = model.getDisplayName()

        subtitleView?.visibility = View.GONE
        binding.firstText.visibility = View.GONE

        // Amount by state: a closed limit shows the debt, with a "-" prefix when nonzero (a debt
        // of 5000 shows "-" before the formatted sum); otherwise it shows the available limit, or
        // hides the amount when that limit is null. PRECLOSED shows the deposit amount and CLOSED
        // shows nothing.
        when (model.getState()) {
            ContractState.UNDEFINED, ContractState.OPENED, ContractState.PENDING, ContractState.CANCELED -> {
                if (model.isLimitClosed()) {
                    binding.firstText.visibility = View.VISIBLE
                    binding.firstText.text = (if (model.getDebtAmount().amount != 0L)
                        "-"
                    else
                        "") + MoneyStringBuilder().setMoney(model.getDebtAmount()).build()

                } else if (model.getAvailableLimitAmount() != null) {
                    binding.firstText.visibility = View.VISIBLE
                    binding.firstText.text = MoneyStringBuilder().setMoney(model.getAvailableLimitAmount()).build()
                } else {
                    binding.firstText.visibility = View.GONE
                }
            }
            ContractState.PRECLOSED -> {
                binding.firstText.visibility = View.VISIBLE
                binding.firstText.text = MoneyStringBuilder().setMoney(model.getDepositAmount()).build()
            }
            ContractState.CLOSED -> binding.firstText.visibility = View.GONE
            else -> {
            }
        }

        // True when PRECLOSED or CLOSED drew the lock.
        val hasStatus = applyLoanState(model)


        // applyLoanStatus is the left operand, so it always runs and writes secondText; the
        // payment line is built only when it showed no text and no lock was drawn.
        if (!applyLoanStatus(model, hasStatus) && !hasStatus) {
            // The payment line needs a closed limit and a nonzero amount due; a null amount also
            // hides it.
            if (model.getPaymentDueAmount() == null || model.getPaymentDueAmount()?.amount == 0L || !model.isLimitClosed()) {
                binding.secondText.visibility = View.GONE
            } else {
                binding.secondText.visibility = View.VISIBLE

                // Days from now to the due date; 0 selects the day_to_close string, otherwise the
                // date is formatted dd.MM.yyyy, and the !! throws if formatting returns null.
                val daysToClose = model.getPaymentDueDate()?.let { DateUtils.daysBetween(Date(), it) }

                val closingRepresentation = (if (daysToClose != null && daysToClose == 0)
                    binding.secondText.context.resources.getString(R.string.day_to_close)
                else DateUtils.Format.formatWithPattern("dd.MM.yyyy", model.paymentDueDate))!!

                binding.secondText.visibility = View.VISIBLE
                binding.secondText.text = "Платеж $closingRepresentation / ${MoneyStringBuilder().setMoney(model.getPaymentDueAmount()).build()
                }"
            }
        }
    }

    /**
     * Настраивает внешний вид в зависимости от модели контракта, содержащей средства вклада.
     * @param model Модель контракта.
     */
    fun setup(model: DepositContainer) {

        container = model
        imageDefault = R.drawable.ic_titul_card_white_24dp_
        updateImage()

        clearOverlay()

        binding.thirdText.text = model.displayName
        val depositAmountString = MoneyStringBuilder()
                .setMoney(model.depositAmount)
                .setBoldAmount(true)
                .build()
        binding.firstText.text = depositAmountString.toString()

        val hasOverlay = applyDepositState(model)
        val hasStatus = updateDepositStatus(model, hasOverlay)

        hiddenIcon?.visibility = if (model.isHidden) View.VISIBLE else View.GONE
        primaryIcon?.visibility = View.GONE
        paymentIcon?.visibility = View.GONE
        binding.secondText.visibility = View.GONE

        // Only UNDEFINED, OPENED or null states get here; the empty state label is replaced by the
        // prolongation or closing date.
        if (!hasStatus && !hasOverlay) {
            if (model.isProlongationActive) {
                subtitleView?.text = String.format("Пролонгация %s",
                        DateUtils.Format.formatWithPattern("dd.MM.yyyy", model.closingDate)
                )
            } else {
                subtitleView?.text = String.format("Закрытие %s",
                        DateUtils.Format.formatWithPattern("dd.MM.yyyy", model.closingDate)
                )
            }
            subtitleView?.visibility = View.VISIBLE
        }

        // Inactive deposits never show the hidden marker.
        if (!model.isActive) {
            hiddenIcon?.visibility = View.GONE
        }
    }

    /**
     * Настраивает внешний вид в зависимости от модели контракта, содержащей банковский счет.
     * @param model Модель контракта.
     */
    fun setup(model: AccountContainer) {
        container = model
        imageDefault = R.drawable.ic_wallet_card_magenta_white_24dp_
        updateImage()

        clearOverlay()

        // Accounts have no card, so every card-related view is hidden and only the title and
        // balance remain.
        binding.footerLayout.visibility = View.VISIBLE
        hiddenIcon?.visibility = View.GONE
        primaryIcon?.visibility = View.GONE
        paymentIcon?.visibility = View.GONE
        subtitleView?.visibility = View.GONE
        binding.secondText.visibility = View.GONE

        binding.thirdText.text = model.displayName
        val availableLimitAmount = model.availableLimitAmount
        binding.firstText.text = MoneyStringBuilder()
                .setMoney(availableLimitAmount)
                .setBoldAmount(true)
                .build()
        binding.firstText.visibility = View.VISIBLE
    }

    /**
     * Настраивает внешний вид в зависимости от модели счета по договору, содержащей платёжную карту.
     * @param model Модель контракта.
     */
    fun setup(model: AccountCardContainer) {

        container = model
        imageDefault = R.drawable.ic_wallet_card_white_24dp_
        updateImage()

        clearOverlay()

        binding.thirdText.text = model.displayName

        hiddenIcon?.visibility = if (model.isHidden) View.VISIBLE else View.GONE

        binding.secondText.visibility = View.GONE

        subtitleView?.text = model.getCardNumber()

        binding.firstText.text = MoneyStringBuilder()
                .setMoney(model.availableLimitAmount)
                .setBoldAmount(true)
                .build()

        val iconRes = CardUtils.getCardIconRes(model.cardPaymentSystem)
        // Unlike the card and wallet setups, there is no cyber-card check here, so any known
        // payment system shows its logo.
        if (iconRes != 0) {
            setPaymentIconVisibility(View.VISIBLE)
            paymentIcon?.setImageResource(iconRes)
            updatePaymentIconTint()

            val scale = if (model.isPrimary) 0.8f else 0.5f

            paymentIcon?.scaleX = scale
            paymentIcon?.scaleY = scale
        } else {
            setPaymentIconVisibility(View.GONE)
        }

        if (showSecondaryCardIndicator) {
            primaryIcon?.visibility = if (model.isPrimary) View.GONE else View.VISIBLE
        } else {
            primaryIcon?.visibility = View.GONE
        }
    }

    /**
     * Вызывает соответствующие функции настройки внешнего вида.
     * @param container Контейнер контракта.
     */
    fun setup(container: BaseContractContainer<*>) {
        // Each cast must match the real class or it throws ClassCastException; the cast's static
        // type makes Kotlin pick the specific overload instead of calling this one again. LOAN and
        // MFO_LOAN share one layout, and other types leave the view unchanged.
        when (container.modelType) {
            ContainerType.DEPOSIT -> setup(container as DepositContainer)
            ContainerType.MASTER_ACCOUNT_CARD -> setup(container as AccountCardContainer)
            ContainerType.CARD -> setup(container as ContractCardContainer)
            ContainerType.LOAN, ContainerType.MFO_LOAN -> setup(container as LoanContainer)
            ContainerType.MASTER_ACCOUNT -> setup(container as AccountContainer)
            ContainerType.GOAL -> setup(container as GoalContainer)
            ContainerType.WALLET -> setup(container as WalletContainer)
            ContainerType.THIRD_PARTY_CARD -> setup(container as ThirdPartyCardContainer)
            ContainerType.CURRENCY_ACCOUNT -> setup(container as CurrencyAccountContainer)
            else -> {
            }
        }
    }

}
