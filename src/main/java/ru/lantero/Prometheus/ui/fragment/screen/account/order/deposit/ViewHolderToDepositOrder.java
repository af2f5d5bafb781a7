/*
 * Finds the deposit selector, calculator and confirm button inside a given view and wires them
 * together. Picking a deposit loads it into the calculator and replaces the marketing
 * DepositListener, whose callback reads the product code, amount, term, annual payment and
 * currency from the calculator. Each recalculation enables the button and the info block only when
 * the result is valid, and it schedules a change event on that listener. Callers fill the selector
 * through setupDeposits or setupFromApplication. Confirm, cancel and link clicks leave through
 * ViewListener.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.order.deposit;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import ru.lantero.Prometheus.ui.widget.depositCalculator.DepositCalculatorView;
import ru.lantero.Prometheus.ui.widget.depositCalculator.DepositSelectorView;
import ru.ralveno.applogger.R;
import ru.ralveno.data.models.deposit.order.AvailableDepositModel;
import ru.ralveno.data.models.deposit.order.DepositApplicationModel;
import ru.ralveno.data.models.deposit.order.DepositCalculator;
import ru.ralveno.data.models.deposit.order.DepositProductModel;
import ru.ralveno.data.models.postbankdbo.model.marketingevents.Parameters;
import ru.ralveno.ui.marketingevents.Callback;
import ru.ralveno.ui.marketingevents.DepositListener;

/**
 * Вью холдер заявки для заказа депозита
 */
class ViewHolderToDepositOrder {
    DepositSelectorView depositSelector;
    DepositCalculatorView calculatorView;
    Button confirmButton;
    /**
     * Replaced on every deposit pick. It is null before the first pick and stays null if the rate
     * lookup for the picked deposit throws, so onCalculated then schedules nothing.
     */
    DepositListener depositListener;
    /**
     * May be null; every use below checks it first.
     */
    private final ViewListener viewListener;

    /**
     * orderDeposit only chooses the button label. bindViews must run first because every listener
     * below uses the bound views, and the button starts disabled until a calculation reports a
     * valid result.
     */
    ViewHolderToDepositOrder(View v, boolean orderDeposit, ViewListener listener) {
        bindViews(v);
        viewListener = listener;
        confirmButton.setText(orderDeposit ? "Открыть вклад" : "Продолжить");

        depositSelector.setListener((AvailableDepositModel model) -> {
            try {
                // Cleared before setup so that any onCalculated fired while the new deposit loads
                // finds no listener rather than the previous deposit's one.
                depositListener = null;
                calculatorView.setupCalculator(model);
                depositListener = new DepositListener(v.getContext(), new Callback() {
                    @Override
                    public Parameters[] getParameters() {
                        // Values are read from the calculator when the event asks for them, not
                        // when the deposit was picked, so they follow later edits of amount and
                        // term; numbers become strings by concatenation with an empty string.
                        List<Parameters> listParametrs = new ArrayList<>();

                        DepositCalculator depositCalculator = calculatorView.getDepositCalculator();
                        listParametrs.add(new Parameters("product2Code", depositCalculator.getProduct2Code()));
                        listParametrs.add(new Parameters("amount", depositCalculator.getAmount() + ""));
                        listParametrs.add(new Parameters("term", depositCalculator.getTerm() + ""));
                        listParametrs.add(new Parameters("annualPayment", depositCalculator.getAnnualPayment() + ""));
                        listParametrs.add(new Parameters("currency", depositCalculator.getCurrency().toString()));
                        return listParametrs.toArray(new Parameters[listParametrs.size()]);
                    }
                });
                depositListener.sendStartEvent();
            } catch (DepositCalculator.NotFoundFindDepositRateException e) {
                Log.d("TAG", e.getMessage());
            }
        });

        calculatorView.setListener(new DepositCalculatorView.DepositCalculatorViewListener() {
            @Override
            public void onLinkClick(String link) {
                if (null != viewListener) {
                    // The clicked link string is passed on unchanged as the argument of
                    // onAmountChanged.
                    viewListener.onAmountChanged(link);
                }
            }

            @Override
            public void onChangeRequested() {
                if (null != viewListener) {
                    viewListener.onCancel();
                }
            }

            @Override
            public void onCalculated(DepositCalculator depositCalculator, boolean valid) {
                // A valid result enables confirm and shows the info block; an invalid one disables
                // and hides both.
                setConfirmEnabled(valid);
                if (null != calculatorView) {
                    calculatorView.setInfoVisible(valid);
                }
                if (depositListener != null) {
                    depositListener.scheduleChangeStart();
                }
            }
        });

        setConfirmEnabled(false);
    }

    private void bindViews(View v) {
        depositSelector = v.findViewById(R.id.view_deposit_selector);
        calculatorView = v.findViewById(R.id.view_deposit_calculator);
        confirmButton = v.findViewById(R.id.confirm_button);

        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View v) {
        notifyConfirm();
    }

    private void setConfirmEnabled(boolean enable) {
        if (null != confirmButton) {
            confirmButton.setEnabled(enable);
        }
    }

    /**
     * Scans the groups in order and returns the position of the first group holding a product
     * whose product2Code matches the calculator's, ignoring case. For example, groups [A{x1},
     * B{y1, y2}] and code "Y2" give 1. An empty list or no match gives -1.
     */
    int findDepositIndex(List<AvailableDepositModel> deposits, DepositCalculator calculator) {
        for (AvailableDepositModel model : deposits) {
            for (DepositProductModel product : model.getItems()) {
                if (calculator.getProduct2Code().equalsIgnoreCase(product.getProduct2Code())) {
                    return deposits.indexOf(model);
                }
            }
        }
        return -1;
    }

    DepositCalculator getDepositCalculator() {
        return calculatorView.getDepositCalculator();
    }

    String getDepositName() {
        return depositSelector.getDepositName();
    }

    int getReplenishmentPeriod() {
        return calculatorView.getReplenishmentPeriod();
    }

    /**
     * Sends the calculator's current state, not a copy taken at any earlier point.
     */
    public void notifyConfirm() {
        if (null != viewListener) {
            viewListener.onConfirm(calculatorView.getDepositCalculator());
        }
    }

    /**
     * Always fills the selector. With a non-null calculator it moves the selector to the group
     * holding its product, but only when one is found, and then loads that calculator; with null,
     * only the list is shown.
     */
    void setupDeposits(List<AvailableDepositModel> deposits, DepositCalculator selected) {
        depositSelector.setup(deposits);
        if (null != selected) {
            int index = findDepositIndex(deposits, selected);
            if (index >= 0) {
                depositSelector.setDeposit(index);
            }
            try {
                calculatorView.setupCalculator(selected);
            } catch (DepositCalculator.NotFoundFindDepositRateException e) {
            }
        }
    }

    /**
     * Restores a saved application by deposit name rather than by index. The selection and
     * calculator values are applied only when the application, the name and its product2Code are
     * all present; otherwise only the list is filled.
     */
    void setupFromApplication(List<AvailableDepositModel> deposits, DepositApplicationModel selected, String depositName) {
        depositSelector.setup(deposits);
        if (null != selected && !TextUtils.isEmpty(depositName) && !TextUtils.isEmpty(selected.getProduct2Code())) {
            depositSelector.setDeposit(depositName);
            calculatorView.applyApplication(selected);
        }
    }
}
