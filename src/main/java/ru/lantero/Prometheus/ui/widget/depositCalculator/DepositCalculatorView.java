/*
 * A vertical LinearLayout that lets the user pick a deposit amount and term, chooses one product
 * variant from an offer by its capitalization and auto-replenishment flags, and shows the computed
 * income, rate and replenishment hint. setupCalculator with an AvailableDepositModel stores the
 * offer, works out which flags actually vary, and picks a product. setCurrentProduct then builds a
 * fresh DepositCalculator, sets up the amount and term ranges, links, tariffs and option controls,
 * and recalculates. Every input listener writes into that shared calculator and calls recalculate,
 * which refreshes the controls and result texts and reports to the optional listener. The offer
 * must be set before the other setup overloads or applyApplication run, because the product
 * lookups read it.
 */
package ru.lantero.Prometheus.ui.widget.depositCalculator;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.presenters.metadata.listeners.IOnAvailableValueSelectedListener;
import ru.lantero.Prometheus.ui.widget.SwitchView;
import ru.lantero.Prometheus.ui.widget.account.cards.DonutView;
import ru.lantero.Prometheus.ui.widget.account.operations.CaptionCalendarView;
import ru.lantero.Prometheus.ui.widget.account.operations.CaptionSelectorView;
import ru.lantero.Prometheus.ui.widget.account.operations.IDateSelectedListener;
import ru.lantero.Prometheus.ui.widget.creditCalculator.NumericFieldWithProgress;
import ru.lantero.Prometheus.util.text.CommonUtils;
import ru.lantero.Prometheus.util.text.CustomTypefaceSpan;
import ru.ralveno.data.models.deposit.DepositCalcModel;
import ru.ralveno.data.models.deposit.order.AvailableDepositModel;
import ru.ralveno.data.models.deposit.order.CapitalizationInfoModel;
import ru.ralveno.data.models.deposit.order.CurrencyType;
import ru.ralveno.data.models.deposit.order.DepositApplicationModel;
import ru.ralveno.data.models.deposit.order.DepositCalculator;
import ru.ralveno.data.models.deposit.order.DepositInterestRate;
import ru.ralveno.data.models.deposit.order.DepositProductModel;
import ru.ralveno.data.models.deposit.order.TariffItemModel;
import ru.ralveno.data.models.deposit.order.TariffModel;
import ru.ralveno.data.models.postbankdbo.model.common.AvailableValueModel;
import ru.ralveno.utils.MoneyUtils;
import ru.ralveno.utils.text.DateUtils;
import ru.ralveno.utils.text.FontUtils;
import ru.ralveno.utils.text.HintLinkHtmlTagHandler;

public class DepositCalculatorView extends LinearLayout {

    /**
     * Optional callback receiver; every use checks it for null, so the view works without one.
     */
    private DepositCalculatorViewListener listener;

    /**
     * Offer whose items are the candidate products; it stays null until setupCalculator receives
     * an AvailableDepositModel, and the find methods read it without a null check.
     */
    private AvailableDepositModel availableDeposit;
    /**
     * Product the calculator is built for; while it is null, recalculate returns at once and the
     * listener gets no onCalculated call.
     */
    private DepositProductModel currentProduct;

    private View infoBlock;

    private NumericFieldWithProgress amountField;
    private NumericFieldWithProgress termField;
    private CaptionCalendarView dateSelector;

    private ViewGroup productRow;
    private TextView summaryText;
    private TextView incomeText;
    private View rate;
    private View bonus;
    private DonutView donutView;
    private LinearLayout tariffsContainer;
    private TextView capitalizationText;
    private LinearLayout capitalizationBlock;
    private LinearLayout optionsBlock;
    private TextView linksText;

    private CaptionSelectorView termSelector;
    private LinearLayout termContainer;
    private RadioGroup capitalizationGroup;
    private SwitchView autoReplenishSwitch;
    private TextView hintText;
    private View autoReplenishBlock;

    /**
     * Replaced with a new instance on every product switch, so a reference taken earlier from
     * getDepositCalculator stops receiving updates after the switch.
     */
    DepositCalculator calculator = new DepositCalculator();

    /**
     * Each flag is true only when the offer holds products with both values of that property; the
     * matching control is shown only then.
     */
    private boolean hasCapitalizationVariants = false;
    private boolean hasAutoReplenishVariants = false;

    /**
     * Last term in days chosen through any term control; zero means none yet. setupTermControls
     * reuses it so that switching variants keeps the user's term.
     */
    private int savedTerm = 0;

    /**
     * While true, setupTermControls ignores savedTerm and starts from the field value or the first
     * point term.
     */
    private boolean initPhase = false;

    public DepositCalculatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {

        setOrientation(LinearLayout.VERTICAL);

        // attachToRoot is true, so the inflated children become children of this view, and
        // bindViews can only find them after this call.
        LayoutInflater.from(getContext()).inflate(R.layout.deposit_calculator_view, this, true);

        bindViews(this);

        optionsBlock.setVisibility(GONE);
        hintText.setVisibility(VISIBLE);

        dateSelector.setDividerVisible(true);
        dateSelector.setFormat("dd.MM.yyyy");
        dateSelector.setCaption("Дата закрытия вклада");
        dateSelector.setMaxYearsDifference(90);

        termSelector.setNeedGrayBg(true);
        termSelector.setDividerVisible(true);
        termSelector.setCaption("Срок вклада (в днях)");
        termSelector.setMaxYearsDifference(90);
        termSelector.setShowNativeDialog(true);

        termField.setCaption("Срок вклада (в днях)");
        termField.setSufix("");
        termField.setType(NumericFieldWithProgress.FieldType.DAYS);
        termField.setHintVisible(true);

        amountField.setHintVisible(true);
        amountField.setDifferentProgress(true);
        // Every amount change, typed or dragged, goes straight into the calculator and triggers a
        // recalculation; validity is not checked here but in recalculate.
        amountField.setListener(new NumericFieldWithProgress.NumericFieldWithProgressListener() {
            @Override
            public void onValueChanged(NumericFieldWithProgress field, long value, boolean changed_by_thumb, boolean valid) {
                setAmountStep((int) value);

                calculator.setAmount(value);
                recalculate();
            }
        });

        dateSelector.setOnDateSelectedListener(new IDateSelectedListener() {
            @Override
            public void onDateSelected(Date from) {
                // minDate is the start of today, while newDate ends up holding the picked date
                // exactly as passed in, because setTime replaces the normalized value.
                Calendar minDate = DateUtils.startOfDayCalendar(Calendar.getInstance().getTime());
                Calendar newDate = DateUtils.startOfDayCalendar(Calendar.getInstance().getTime());
                newDate.setTime(from);

                // The term is the day count DateUtils reports between today and the picked date;
                // it also becomes savedTerm so that a later product switch keeps it.
                int term = DateUtils.Compare.countDaysBetween(minDate.getTime(), newDate.getTime());

                savedTerm = term;

                calculator.setTerm(term);
                recalculate();
            }
        });

        termSelector.setOnSelectedListener(new IOnAvailableValueSelectedListener() {
            @Override
            public void onAvailableValueSelected(AvailableValueModel availableValue) {
                // Each item's value must be a JSON object with an integer "value" field; Gson's
                // getAsJsonObject throws if the value is not an object.
                int term = availableValue.getValue().getAsJsonObject().get("value").getAsInt();

                savedTerm = term;

                calculator.setTerm(term);
                recalculate();
            }
        });

        termField.setListener(new NumericFieldWithProgress.NumericFieldWithProgressListener() {
            @Override
            public void onValueChanged(NumericFieldWithProgress field, long value, boolean changed_by_thumb, boolean valid) {
                // Only changes made by dragging the thumb update the term; any other report from
                // this field leaves the calculator and savedTerm as they are.
                if (changed_by_thumb) {
                    int term = (int) value;

                    savedTerm = term;

                    calculator.setTerm(term);
                    recalculate();
                }
            }
        });

    }

    private void bindViews(View v) {

        amountField = v.findViewById(R.id.amount_field);
        termField = v.findViewById(R.id.term_field);
        dateSelector = v.findViewById(R.id.date_selector);

        productRow = v.findViewById(R.id.product_row);
        // A row click only forwards to onChangeRequested; the rate display methods decide whether
        // the row is clickable at all.
        productRow.setOnClickListener(this::onRowClick);

        summaryText = v.findViewById(R.id.summary_text);
        incomeText = v.findViewById(R.id.income_text);
        rate = v.findViewById(R.id.rate);
        bonus = v.findViewById(R.id.bonus);
        donutView = v.findViewById(R.id.chart);
        tariffsContainer = v.findViewById(R.id.tariffs_container);
        capitalizationText = v.findViewById(R.id.capitalization_text);
        capitalizationBlock = v.findViewById(R.id.capitalization_block);
        optionsBlock = v.findViewById(R.id.options_block);
        linksText = v.findViewById(R.id.links_text);

        termSelector = v.findViewById(R.id.term_selector);
        termContainer = v.findViewById(R.id.term_container);
        capitalizationGroup = v.findViewById(R.id.capitalization_group);
        autoReplenishSwitch = v.findViewById(R.id.switch_view);
        hintText = v.findViewById(R.id.text_info);
        autoReplenishBlock = v.findViewById(R.id.auto_replenish_block);

        // Block toggled by setInfoVisible.
        infoBlock = v.findViewById(R.id.deposit_calculator);

    }

    /**
     * Income is computed from the product's used rate list and printed with the space flag, so
     * positive values get a leading blank; the decimal separator follows the default locale
     * because no Locale is passed.
     */
    private void updateResult(DepositProductModel product) {
        DepositCalculator.CalcResult result = calculator.calculate(product.getUsedDepositInterestRates());

        int color = ContextCompat.getColor(getContext(), R.color.my_primary_color);

        incomeText.setText(
                new MoneyUtils.MoneyStringBuilder()
                    .setPrimaryColor(color)
                    .setFractionColor(color)
                    .setAmountFromString(String.format("%1$ .2f", result.income))
                    .setCurrencyCode(calculator.getCurrency().toString()).build());

        double deposit = calculator.getAmount();
        double total = deposit + result.income;

        // Deposit share of a circle scaled against 1.2 times the total. Example: a deposit of
        // 100000 with income 5000 gives 360*100000/126000 = 285.7, so 286. With zero income the
        // deposit reaches 300 of 360. If both amount and income are zero the division gives NaN,
        // and Math.round turns that into 0.
        double position = Math.round(360 * deposit / (total * 1.2));

        donutView.setPosition((int) Math.round(position));

        // A positive descrRate on the offer selects the layout that shows a green bonus part and
        // makes the product row clickable.
        double descrRate = availableDeposit.getDescrRate();
        String prefix = getContext().getString(R.string.simple_interest_rate);

        if (descrRate > 0) {
            showRateWithBonus(prefix, descrRate, result.rate);
        } else {
            showSimpleRate(prefix, result.rate);
        }
    }

    /**
     * The button id is the title's length, so the two titles passed by setupCapitalization must
     * differ in length for the group to tell the buttons apart.
     */
    private RadioButton createRadioButton(String title, boolean checked) {
        RadioButton button = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.radio_button, capitalizationGroup, false);
        button.setId(title.length());
        button.setChecked(checked);
        button.setText(title);

        return button;
    }

    /**
     * Returns the first product in list order with the wanted auto-replenishment flag. Once a
     * product is current, its capitalization flag must match too. Returns null when nothing
     * matches.
     */
    private DepositProductModel findProductByAutoReplenish(boolean auto) {
        List<DepositProductModel> products = availableDeposit.getItems();

        for (DepositProductModel product : products) {
            if (product.isAutoReplenishment() == auto
                && (currentProduct == null
                    || product.getCapitalizationInfo().isCapitalization() == currentProduct.getCapitalizationInfo().isCapitalization())) {
                return product;
            }
        }

        return null;
    }

    /**
     * First product whose code equals the given one, or null; setCurrentProduct ignores a null
     * result.
     */
    private DepositProductModel findProductByCode(String code) {
        List<DepositProductModel> products = availableDeposit.getItems();

        for (DepositProductModel product : products) {
            if (product.getProduct2Code().equals(code)) {
                return product;
            }
        }

        return null;
    }

    /**
     * Mirror of findProductByAutoReplenish: matches the capitalization flag and, when a product is
     * current, keeps its auto-replenishment flag.
     */
    private DepositProductModel findProductByCapitalization(boolean capitalization) {
        List<DepositProductModel> products = availableDeposit.getItems();

        for (DepositProductModel product : products) {
            if (product.getCapitalizationInfo().isCapitalization() == capitalization
                && (currentProduct == null
                    || product.isAutoReplenishment() == currentProduct.isAutoReplenishment())) {
                return product;
            }
        }

        return null;
    }

    private void onRowClick(View view) {
        notifyListenerRowClick();
    }

    private void notifyListenerRowClick() {
        if (listener != null) {
            listener.onChangeRequested();
        }
    }

    /**
     * A set of two possible Boolean values has size 2 only when both true and false occur, so size
     * above one means the user can choose; an empty list leaves both flags false.
     */
    private void computeVariants(List<DepositProductModel> products) {
        Set<Boolean> hasCapitalizations = new HashSet<>();
        Set<Boolean> hasAutoReplenishs = new HashSet<>();

        for (DepositProductModel product : products) {
            hasCapitalizations.add(product.getCapitalizationInfo().isCapitalization());
            hasAutoReplenishs.add(product.isAutoReplenishment());
        }

        hasCapitalizationVariants = hasCapitalizations.size() > 1;
        hasAutoReplenishVariants = hasAutoReplenishs.size() > 1;
    }

    /**
     * Interval terms use the slider and an enabled date picker. Point terms use a selector of
     * fixed day counts with the date picker disabled. Either way the chosen term ends up in
     * savedTerm and the calculator.
     */
    private void setupTermControls(AvailableDepositModel.TermType termType, List<Integer> pointItems, int minDays, int maxDays) {

        int term = 0;

        if (termType == AvailableDepositModel.TermType.kInterval) {

            termField.setVisibility(VISIBLE);
            termSelector.setVisibility(GONE);

            termField.setMin(minDays);
            termField.setMax(maxDays);

            // The start value is the field's current value, replaced by savedTerm outside the init
            // phase, then clamped. Example: range 31..367 with savedTerm 400 gives 367, and with
            // savedTerm 10 gives 31.
            term = (int) termField.getValue();

            if (savedTerm > 0 && !initPhase) {
                term = savedTerm;
            }

            if (term > maxDays) {
                term = maxDays;
            } else if (term < minDays) {
                term = minDays;
            }

            termField.setValue(term);

            // The date picker range is today plus minDays through today plus maxDays, and its
            // default is today plus the clamped term.
            Calendar minDate = DateUtils.startOfDayCalendar(Calendar.getInstance().getTime());
            Calendar maxDate = DateUtils.startOfDayCalendar(Calendar.getInstance().getTime());
            Calendar defaultDate = DateUtils.startOfDayCalendar(Calendar.getInstance().getTime());

            minDate.add(Calendar.DATE, minDays);
            maxDate.add(Calendar.DATE, maxDays);
            defaultDate.add(Calendar.DATE, term);

            dateSelector.setDateRange(
                    minDate.getTime(),
                    maxDate.getTime(),
                    null,
                    defaultDate.getTime()
            );

            dateSelector.setEnabled(true);

        } else if (termType == AvailableDepositModel.TermType.kPoint) {

            // pointItems is sorted, so the default is the shortest point term. setupRateRanges
            // only calls this with at least one rate item and adds every distinct maxDays in point
            // mode, so the list is not empty here.
            termField.setVisibility(GONE);
            term = pointItems.get(0);

            termSelector.setVisibility(VISIBLE);
            dateSelector.setEnabled(false);

            termSelector.setNumericItems(pointItems, "", "Выбор количества дней", 0);

            // savedTerm is kept only when it is one of the offered points; otherwise the shortest
            // point term wins.
            int position = termSelector.indexOfValue(savedTerm);

            if (savedTerm > 0 && position > -1 && !initPhase) {
                term = savedTerm;
                termSelector.applySelection(position);
            }
        }

        // For any other term type, term stays zero and both savedTerm and the calculator term are
        // reset to zero.
        savedTerm = term;
        calculator.setTerm(term);
    }

    /**
     * A null product or missing offer leaves the current product and calculator untouched, so a
     * failed lookup from a toggle changes nothing.
     */
    private void setCurrentProduct(DepositProductModel product) {
        if (product == null || availableDeposit == null) {
            return;
        }

        currentProduct = product;

        // Amount, term and option flags on the old calculator are not carried over. The setup
        // steps below rebuild them from the field values and savedTerm.
        calculator = new DepositCalculator();
        calculator.setCurrency(product.getCurrency());
        calculator.setProduct2Code(product.getProduct2Code());

        CurrencyType currencyType = product.getCurrency();
        if (currencyType != null && currencyType != CurrencyType.kUndefined) {
            amountField.setSufix(MoneyUtils.getCurrencySymbol(currencyType.toString()));
        }

        // setupAmountRange reads the calculator currency for its range labels, so the currency
        // must be set first. recalculate runs last, after every control reflects the new product.
        // If the product has no used rates, setupRateRanges returns early and the new calculator
        // gets no amount or term.
        setupAutoReplenishment(product);
        setupRateRanges(product, availableDeposit.getTermType());
        setupLinks(availableDeposit.getTariffUrl());
        setupTariffs(availableDeposit.getTariff());
        setupCapitalization(product.getCapitalizationInfo());

        recalculate();
    }

    /**
     * The value is ignored; the amount step is always 1.
     */
    private void setAmountStep(int value) {
        amountField.setStep(1);
    }

    private void setupAutoReplenishment(DepositProductModel product) {
        boolean isAutoReplenishment = product.isAutoReplenishment();
        calculator.setAutoRepayment(isAutoReplenishment);

        // The listener is detached before setChecked, so this programmatic change cannot reach a
        // listener left from a previous product.
        autoReplenishSwitch.setOnCheckedChangeListener(null);
        autoReplenishSwitch.setChecked(isAutoReplenishment);

        if (hasAutoReplenishVariants) {
            autoReplenishBlock.setVisibility(VISIBLE);
            autoReplenishSwitch.setVisibility(VISIBLE);
            autoReplenishSwitch.setBottomDividerVisibled(false);
            autoReplenishSwitch.setText("Пополнить автоматически");

            autoReplenishSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(SwitchView view, boolean switchState) {
                    clearFocus();

                    // The lookup also keeps the current capitalization flag; if no product
                    // matches, setCurrentProduct returns without switching.
                    DepositProductModel product = findProductByAutoReplenish(switchState);
                    setCurrentProduct(product);
                }
            });

        } else {
            autoReplenishSwitch.setVisibility(GONE);
            autoReplenishBlock.setVisibility(GONE);
        }
    }

    /**
     * When both capitalization variants exist, the user gets two radio buttons: the first means
     * capitalization and the second does not. Otherwise a fixed text states where interest goes,
     * and the calculator receives the capitalization days and period.
     */
    private void setupCapitalization(CapitalizationInfoModel info) {
        boolean isCapitalization = info.isCapitalization();

        if (hasCapitalizationVariants) {
            /* Показ радио кнопок */

            capitalizationBlock.setVisibility(GONE);

            // The old listener is removed before the buttons are rebuilt and checked, so check()
            // below cannot trigger a product switch.
            capitalizationGroup.setOnCheckedChangeListener(null);
            capitalizationGroup.removeAllViews();
            capitalizationGroup.setVisibility(VISIBLE);

            String title1 = "Выплачивать проценты на вклад";
            RadioButton radioButton1 = createRadioButton(title1, true);
            capitalizationGroup.addView(radioButton1);

            String title2 = "Выплачивать проценты\nна сберегательный счет";
            RadioButton radioButton2 = createRadioButton(title2, false);
            capitalizationGroup.addView(radioButton2);

            capitalizationGroup.check(isCapitalization ? radioButton1.getId() : radioButton2.getId());

            capitalizationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    boolean nowCapitalization = checkedId == radioButton1.getId();

                    // isCapitalization is the value captured when this listener was built, so only
                    // a real change of choice looks up another product.
                    if (nowCapitalization != isCapitalization) {
                        DepositProductModel product = findProductByCapitalization(nowCapitalization);
                        setCurrentProduct(product);
                    }
                }
            });

            // In radio mode only the flag is set; capitalization days and period are not passed to
            // the calculator.
            calculator.setWithCapitalization(isCapitalization);

        } else {
            /* Показ текста */

            String text = "Проценты будут выплачиваться\nна ";

            if (isCapitalization) {
                text += "вклад";
            } else {
                text += "сберегательный счет";
            }

            boolean isCapitalizationEnd = false;

            // Only the first capitalization period is used. A null or empty period list clears the
            // period on the calculator.
            if (isCapitalization) {
                calculator.setCapitalizationDays(info.getCapitalizationDay());

                List<CapitalizationInfoModel.CapitalizationPeriod> periods = info.getCapitalizationPeriod();
                if (periods != null && !periods.isEmpty()) {
                    CapitalizationInfoModel.CapitalizationPeriod period = periods.get(0);
                    calculator.setCapitalizationPeriod(period);

                    isCapitalizationEnd = period == CapitalizationInfoModel.CapitalizationPeriod.kEnd;

                } else {
                    calculator.setCapitalizationPeriod(null);
                }
            }

            // A product that capitalizes only at the end is calculated as without capitalization.
            // Example: first period kEnd gives false even though the info says capitalization.
            calculator.setWithCapitalization(isCapitalization && !isCapitalizationEnd);

            capitalizationText.setText(text);

            capitalizationBlock.setVisibility(VISIBLE);
            capitalizationGroup.setVisibility(GONE);
        }
    }

    /**
     * An empty or null URL hides the links text. Otherwise a small JSON object pairs a sentence
     * containing a <link1> tag with the URL under the "link1" key, and HintLinkHtmlTagHandler
     * turns it into a clickable span.
     */
    private void setupLinks(String link) {
        if (TextUtils.isEmpty(link)) {
            linksText.setVisibility(GONE);
        } else {
            linksText.setVisibility(VISIBLE);

            String serverJson = "{" +
                    "\"link\":\"Вы можете ознакомиться с <link1>тарифами</link1> перед открытием вклада\"," +
                    "\"link1\":\"" + link + "\"" +
                    "}";

            HintLinkHtmlTagHandler.applyLinks(
                    new JsonParser()
                            .parse(serverJson)
                            .getAsJsonObject(),
                    linksText,
                    false,
                    new HintLinkHtmlTagHandler.UrlClickListener() {
                        @Override
                        public void onUrlClick(String title) {
                            // The handler's title is forwarded unchanged to onLinkClick.
                            if (listener != null) listener.onLinkClick(title);
                        }
                    }
            );
        }
    }

    /**
     * Items of all tariff models are flattened into one column of DotTextView rows, each built
     * from the item's display name parsed as HTML.
     */
    private void setupTariffs(List<TariffModel> data) {
        tariffsContainer.removeAllViews();

        if (data == null || data.isEmpty()) {
            tariffsContainer.setVisibility(GONE);

        } else {
            for (TariffModel model : data) {
                List<TariffItemModel> tariffItems = model.getItems();

                if (tariffItems != null) {
                    for (TariffItemModel item : tariffItems) {
                        DotTextView textView = new DotTextView(getContext());
                        textView.setText(CommonUtils.fromHtml(CommonUtils.prepareHtml(item.getDisplayName())));

                        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                        // The total child count is compared with the current model's item count.
                        // Example: one model with three items gives a margin to the first two rows
                        // and none to the last.
                        if (tariffsContainer.getChildCount() < tariffItems.size() - 1) {
                            lp.bottomMargin = (int) getResources().getDimension(R.dimen.small_margin);
                        }

                        tariffsContainer.addView(textView, lp);
                    }
                }
            }
        }

        termContainer.requestLayout();
        tariffsContainer.requestLayout();
    }

    /**
     * The amount and term ranges are the union over all used rate items: the smallest minimum and
     * the largest maximum. Example: items of 31..90 and 91..180 days give 31..180, and in point
     * mode the terms [90, 180]. An empty or null list returns and leaves the controls as they
     * were.
     */
    private void setupRateRanges(DepositProductModel product, AvailableDepositModel.TermType termType) {
        List<DepositInterestRate> items = product.getUsedDepositInterestRates();

        if (items == null || items.isEmpty()) {
            return;
        }

        DepositInterestRate firstItem = items.get(0);

        int minSum = firstItem.getMinSum();
        int maxSum = firstItem.getMaxSum();
        int minDays = firstItem.getMinDays();
        int maxDays = firstItem.getMaxDays();

        List<Integer> pointItems = new ArrayList<>();

        for (DepositInterestRate rateItem : items) {
            if (rateItem.getMaxSum() > maxSum) {
                maxSum = rateItem.getMaxSum();
            }

            if (rateItem.getMinSum() < minSum) {
                minSum = rateItem.getMinSum();
            }

            if (rateItem.getMaxDays() > maxDays) {
                maxDays = rateItem.getMaxDays();
            }

            if (rateItem.getMinDays() < minDays) {
                minDays = rateItem.getMinDays();
            }

            if (termType == AvailableDepositModel.TermType.kPoint && !pointItems.contains(rateItem.getMaxDays())) {
                pointItems.add(rateItem.getMaxDays());
            }
        }

        // Points are collected in rate order, so sorting makes the first entry the shortest term,
        // which setupTermControls uses as its default.
        Collections.sort(pointItems);

        // Arguments are maximum first, then minimum.
        setupAmountRange(maxSum, minSum);
        setupTermControls(termType, pointItems, minDays, maxDays);
    }

    private void setupAmountRange(int maxSum, int minSum) {
        amountField.setMax(maxSum);
        amountField.setMin(minSum);

        calculator.setMinSum(minSum);

        // The field's current value is clamped into the new range, and the same clamped value goes
        // to the calculator. Example: range 10000..500000 with 600000 entered sets both to 500000.
        int amount = (int) amountField.getValue();

        if (amount > maxSum) {
            amountField.setValue(maxSum);
            calculator.setAmount(maxSum);

        } else if (amount < minSum) {
            amountField.setValue(minSum);
            calculator.setAmount(minSum);

        } else {
            calculator.setAmount(amount);
        }

        // The range labels treat the sums as whole currency units and multiply by 100 for the
        // minor-unit builder, in long arithmetic so large sums do not overflow int.
        CharSequence maxString = new MoneyUtils.MoneyStringBuilder()
                .setAmountFromMinor(maxSum * 100L)
                .setCurrencyCode(calculator.getCurrency().toString())
                .build();

        CharSequence minString = new MoneyUtils.MoneyStringBuilder()
                .setAmountFromMinor(minSum * 100L)
                .setCurrencyCode(calculator.getCurrency().toString())
                .build();

        amountField.setRangeTexts(true, false, TextUtils.concat(minString), TextUtils.concat(maxString));

        setAmountStep(amount);
    }

    /**
     * With no current product this does nothing, not even notify the listener. Otherwise the UI
     * refreshes only when the amount field is valid, but the listener is always told the result
     * and its validity.
     */
    private void recalculate() {
        if (currentProduct == null) {
            return;
        }

        boolean isValid = amountField.isValid();

        if (isValid)
        {
            // The date picker keeps its current min, max and default, and receives as its last
            // argument the date that lies the calculator's term in days after today.
            Calendar marker = DateUtils.startOfDayCalendar(Calendar.getInstance().getTime());
            marker.add(Calendar.DATE, calculator.getTerm());

            dateSelector.setDateRange(
                    dateSelector.getMinDate(),
                    dateSelector.getMaxDate(),
                    dateSelector.getDefaultDate(),
                    marker.getTime()
            );

            termField.setValue(calculator.getTerm());

            // The term selector is only synced when the term is one of its values; in interval
            // mode it is usually hidden.
            int position = termSelector.indexOfValue(calculator.getTerm());

            if (termSelector.isValidPosition(position)) {
                termSelector.applySelection(position);
            }

            updateResult(currentProduct);

            updateReplenishmentHint();
        }

        if (listener != null) {
            listener.onCalculated(calculator, isValid);
        }
    }

    /**
     * The wording depends on the switch state. With auto-replenishment the current amount is
     * converted to minor units by rounding amount times 100; without it, the text gives only the
     * product's replenishment period in days.
     */
    private void updateReplenishmentHint() {
        int days = currentProduct.getReplenishmentPeriod();
        CharSequence text;

        if (autoReplenishSwitch.isChecked()) {
            text = TextUtils.concat(
                    "Вклад будет пополнен до ",
                    new MoneyUtils.MoneyStringBuilder()
                            .setAmountFromMinor(Math.round(calculator.getAmount() * 100))
                            .setCurrencyCode(calculator.getCurrency().toString())
                            .build(),
                    " со сберегательного счета автоматически. У вас есть " + days + " дней для внесения денег на сберегательный счет.");
        } else {
            text = String.format(
                    Locale.getDefault(),
                    "После открытия вклада необходимо пополнить его любым удобным способом в течение %d дней.",
                    days);
        }

        hintText.setText(text);
    }

    /**
     * The label prefix is 16sp regular and the rate 18sp bold, both in the rate color. The format
     * starts with a literal blank and uses the space flag, so 7.5 becomes two blanks, then 7.50
     * and a percent sign, with the decimal separator of the default locale.
     */
    private void showSimpleRate(String prefix, double value) {
        SpannableString string = new SpannableString(prefix);

        string.setSpan(
                new CustomTypefaceSpan("", FontUtils.regularTypeface),
                0,
                string.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        string.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.rate_text_color)),
                0,
                string.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        string.setSpan(
                new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getContext().getResources().getDisplayMetrics())),
                0,
                string.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString suffixString = new SpannableString(String.format(" %1$ .2f %%", value));

        suffixString.setSpan(
                new CustomTypefaceSpan("", FontUtils.boldTypeface),
                0,
                suffixString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        suffixString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.rate_text_color)),
                0,
                suffixString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        suffixString.setSpan(
                new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getContext().getResources().getDisplayMetrics())),
                0,
                suffixString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        summaryText.setText(TextUtils.concat(string, suffixString));

        // Without a bonus there is nothing to change, so the row ignores clicks and the rate and
        // bonus views are hidden.
        productRow.setClickable(false);

        rate.setVisibility(GONE);
        bonus.setVisibility(GONE);
    }

    /**
     * Same prefix and rate as showSimpleRate, followed by the offer's descrRate shown in green as
     * a plus value, after three blanks.
     */
    private void showRateWithBonus(String prefix, double bonusRate, double value) {
        SpannableString string = new SpannableString(prefix);

        string.setSpan(
                new CustomTypefaceSpan("", FontUtils.regularTypeface),
                0,
                string.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        string.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.rate_text_color)),
                0,
                string.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        string.setSpan(
                new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getContext().getResources().getDisplayMetrics())),
                0,
                string.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString suffixString = new SpannableString(String.format(" %1$ .2f %%", value));

        suffixString.setSpan(
                new CustomTypefaceSpan("", FontUtils.boldTypeface),
                0,
                suffixString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        suffixString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.rate_text_color)),
                0,
                suffixString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        suffixString.setSpan(
                new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getContext().getResources().getDisplayMetrics())),
                0,
                suffixString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // bonusRate is the offer-level descrRate, not a per-product value, so it is the same for
        // every variant.
        SpannableString bonusString = new SpannableString(String.format("   + %1$ .2f %%", bonusRate));

        bonusString.setSpan(
                new CustomTypefaceSpan("", FontUtils.boldTypeface),
                0,
                bonusString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        bonusString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.my_green_color)),
                0,
                bonusString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        bonusString.setSpan(
                new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getContext().getResources().getDisplayMetrics())),
                0,
                bonusString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The row becomes clickable and forwards clicks as onChangeRequested.
        summaryText.setText(TextUtils.concat(string, suffixString, bonusString));

        productRow.setClickable(true);

        rate.setVisibility(VISIBLE);
        bonus.setVisibility(VISIBLE);
    }

    /**
     * The live instance; setCurrentProduct replaces it, so callers should fetch it again after a
     * variant switch.
     */
    public DepositCalculator getDepositCalculator() {
        return calculator;
    }

    /**
     * Returns the product's full rate list, while calculations use the used list; null when no
     * product is selected.
     */
    public List<DepositInterestRate> getDepositInterestRates() {
        if (currentProduct != null) {
            return currentProduct.getFullDepositInterestRates();
        }
        return null;
    }

    /**
     * Zero when no product is selected.
     */
    public int getReplenishmentPeriod() {
        if (currentProduct != null) {
            return currentProduct.getReplenishmentPeriod();
        }
        return 0;
    }

    public void setInfoVisible(boolean visible) {
        infoBlock.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Set it before setupCalculator when stored inputs, not the user's last term, should decide
     * the initial term.
     */
    public void setInitPhase(boolean phase) {
        initPhase = phase;
    }

    public void setListener(@Nullable DepositCalculatorViewListener listener) {
        this.listener = listener;
    }

    /**
     * The given calculator is not kept. Its values are copied into the switch and fields, and the
     * new calculator built by setCurrentProduct reads them back from the fields. The offer must
     * already be set.
     */
    public void setupCalculator(DepositCalculator calculator) throws DepositCalculator.NotFoundFindDepositRateException {
        autoReplenishSwitch.setChecked(calculator.isAutoRepayment());
        amountField.setValue((int) calculator.getAmount());
        amountField.setValid(true);

        termField.setValue(calculator.getTerm());

        // The product is matched by this calculator's capitalization flag and by the current
        // product's auto-replenishment flag when one exists.
        setCurrentProduct(findProductByCapitalization(calculator.isWithCapitalization()));
    }

    public void applyApplication(DepositApplicationModel application) {
        setCurrentProduct(findProductByCode(application.getProduct2Code()));
        // This must follow setCurrentProduct, which replaces the calculator; an id set earlier
        // would be lost.
        calculator.setParentApplicationId(application.getId());

        amountField.setValue((int) application.getAmount());

        // A visible term selector means point mode, so the term is applied as a selector position;
        // otherwise it goes to the slider field.
        if (termSelector.getVisibility() == VISIBLE) {
            int position = termSelector.indexOfValue(application.getTerm());
            termSelector.applySelection(position);
        } else {
            termField.setValue(application.getTerm());
        }
    }

    /**
     * Writes the amount and, when present, the term straight into the current calculator, mirrors
     * them in the fields, then recalculates. A null term keeps the previous one.
     */
    public void setupCalculator(DepositCalcModel model) {
        calculator.setAmount(model.getAmount());

        if (model.getTerm() != null) {
            calculator.setTerm(model.getTerm());
            termField.setValue(model.getTerm().intValue());
        }

        amountField.setValue(model.getAmount());
        amountField.setValid(true);

        recalculate();
    }

    /**
     * The order of preference is the product matching the switch's current state, then one with
     * the opposite flag, then the list's first item.
     */
    public void setupCalculator(AvailableDepositModel available)
            throws DepositCalculator.NotFoundFindDepositRateException {
        this.availableDeposit = available;
        // With no current product the lookups compare only the auto-replenishment flag, not
        // capitalization.
        currentProduct = null;

        List<DepositProductModel> productList = available.getItems();

        if (productList.isEmpty()) {
            return;
        }

        amountField.setValid(true);

        computeVariants(productList);

        // An empty product list returns before this point, leaving the offer stored but no
        // product, so later recalculations do nothing.
        boolean isAutoReplenishment = autoReplenishSwitch.isChecked();

        DepositProductModel product = findProductByAutoReplenish(isAutoReplenishment);

        if (product == null) {
            product = findProductByAutoReplenish(!isAutoReplenishment);
        }

        if (product == null) {
            product = productList.get(0);
        }

        setCurrentProduct(product);
    }

    /**
     * Receives link taps, requests to change the product from the row, and the calculator state
     * after each recalculation with a selected product.
     */
    public interface DepositCalculatorViewListener {
        void onLinkClick(String title);
        void onChangeRequested();
        void onCalculated(DepositCalculator calculator, boolean isValid);
    }
}
