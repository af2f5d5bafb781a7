/*
 * Holds a fixed sample of the deposit calculator's backend response as one JSON text, kept in a
 * single private raw string inside an internal object. The data has two parts: "calcSettings",
 * with labels, the amount slider range, the term choices and the filter terms, and "depositInfo",
 * with three deposit products, each split into items that carry their own term keys and interest
 * rate tiers. The items' "terms" arrays reuse keys declared in "depositTerms", such as
 * "replenishmentAvailable" and "monthlyInterest". The only processing done here is trimIndent,
 * which runs once when the object is first initialised, so the text stays the same for the whole
 * process.
 */
package ru.ralveno.calculate.api.entity

/**
 * Because the object is internal, the sample is visible only inside this module, and because
 * offersJson is private, it can be read only from within this object. The JSON sits in a
 * triple-quoted raw string, so its quotes and backslashes need no escaping, but a dollar sign
 * followed by a name or a brace would still be read as a Kotlin template. trimIndent drops the
 * blank first and last lines and strips the shared leading spaces, so the text starts at "{". The
 * products are listed with sortOrder 4, 3, 2, the reverse of their numeric order. Term values such
 * as 1095 in the rate tiers do not all appear among the "depositLength" choices.
 */
internal object MockOffers {

    // Sample calculator settings and deposit offers in the backend response format.
    private val offersJson = """
        {
          "calcSettings": {
            "textLabels": {
              "mainLabel": "Подберите вклад",
              "allDepositsLabel": {
                "mainDepositLabel": "Показать все",
                "subDepositLabel": "Все вклады"
              },
              "depositValueLabel": "Сумма вклада",
              "depositLengthLabel": "Срок вклада",
              "availableDepositsLabel": "Вам подходят",
              "notAvailableDepositsLabel": {
                "notAvailableDepositMainLabel": "Не удалось подобрать вклад под ваши условия",
                "resetFilterLabel": "Сбросить фильтры",
                "showAllDepositsLabel": "Показать все вклады"
              }
            },
            "displaySettings": {
              "minValue": 50000,
              "maxValue": 3000000,
              "defaultValue": 500000,
              "currencyCode": "RUR",
              "quickValues": [
                {
                  "text": "50 тыс",
                  "value": 50000
                },
                {
                  "text": "100 тыс",
                  "value": 100000
                },
                {
                  "text": "500 тыс",
                  "value": 500000
                },
                {
                  "text": "1 млн",
                  "value": 1000000
                },
                {
                  "text": "3 млн",
                  "value": 3000000
                }
              ]
            },
            "depositLengthDefault": 367,
            "depositLength": [
              {
                "text": "6 месяцев",
                "value": 181
              },
              {
                "text": "24 месяца",
                "value": 734
              },
              {
                "text": "18 месяцев",
                "value": 546
              },
              {
                "text": "12 месяцев",
                "value": 367
              },
              {
                "text": "9 месяцев",
                "value": 275
              },
              {
                "text": "3 месяца",
                "value": 91
              }
            ],
            "depositTerms": [
              {
                "text": "Пополнение",
                "sortOrder": 1,
                "key": "replenishmentAvailable",
                "enabled": false
              },
              {
                "text": "Снятие",
                "sortOrder": 2,
                "key": "withdrawalAvailable",
                "enabled": false
              },
              {
                "text": "Ежемесячная выплата %",
                "sortOrder": 3,
                "key": "monthlyInterest",
                "enabled": false
              }
            ]
          },
          "depositInfo": [
            {
              "productCDRCode": "DEP_SOCIAL_DBO",
              "sortOrder": 4,
              "items": [
                {
                  "product2Code": "DEP_SOCIAL_DBO",
                  "currencyCode": "RUR",
                  "terms": [],
                  "depositInterestRates": [
                    {
                      "rate": 7.5,
                      "minSum": 10000,
                      "maxSum": 1000000000,
                      "days": 91
                    },
                    {
                      "rate": 0.01,
                      "minSum": 1000000001,
                      "maxSum": 100000000,
                      "days": 91
                    },
                    {
                      "rate": 8,
                      "minSum": 10000,
                      "maxSum": 1000000000,
                      "days": 181
                    },
                    {
                      "rate": 0.01,
                      "minSum": 1000000001,
                      "maxSum": 100000000,
                      "days": 181
                    },
                    {
                      "rate": 8.5,
                      "minSum": 10000,
                      "maxSum": 1000000000,
                      "days": 367
                    },
                    {
                      "rate": 0.01,
                      "minSum": 1000000001,
                      "maxSum": 100000000,
                      "days": 367
                    },
                    {
                      "rate": 8.5,
                      "minSum": 10000,
                      "maxSum": 1000000000,
                      "days": 546
                    },
                    {
                      "rate": 0.01,
                      "minSum": 1000000001,
                      "maxSum": 100000000,
                      "days": 546
                    },
                    {
                      "rate": 10,
                      "minSum": 10000,
                      "maxSum": 1000000000,
                      "days": 1095
                    },
                    {
                      "rate": 0.01,
                      "minSum": 1000000001,
                      "maxSum": 100000000,
                      "days": 1095
                    }
                  ],
                  "replenishmentPeriod": 3
                },
                {
                  "product2Code": "DEP_SOCIAL_DBO_AUTO",
                  "currencyCode": "RUR",
                  "terms": [
                    "autoReplenishment"
                  ],
                  "depositInterestRates": [
                    {
                      "rate": 7.5,
                      "minSum": 10000,
                      "maxSum": 1000000000,
                      "days": 91
                    },
                    {
                      "rate": 0.01,
                      "minSum": 1000000001,
                      "maxSum": 100000000,
                      "days": 91
                    },
                    {
                      "rate": 8,
                      "minSum": 10000,
                      "maxSum": 1000000000,
                      "days": 181
                    },
                    {
                      "rate": 0.01,
                      "minSum": 1000000001,
                      "maxSum": 100000000,
                      "days": 181
                    },
                    {
                      "rate": 8.5,
                      "minSum": 10000,
                      "maxSum": 1000000000,
                      "days": 367
                    },
                    {
                      "rate": 0.01,
                      "minSum": 1000000001,
                      "maxSum": 100000000,
                      "days": 367
                    },
                    {
                      "rate": 8.5,
                      "minSum": 10000,
                      "maxSum": 1000000000,
                      "days": 546
                    },
                    {
                      "rate": 0.01,
                      "minSum": 1000000001,
                      "maxSum": 100000000,
                      "days": 546
                    },
                    {
                      "rate": 10,
                      "minSum": 10000,
                      "maxSum": 1000000000,
                      "days": 1095
                    },
                    {
                      "rate": 0.01,
                      "minSum": 1000000001,
                      "maxSum": 100000000,
                      "days": 1095
                    }
                  ],
                  "replenishmentPeriod": 3
                }
              ],
              "depositTextInfo": {
                "depositName": {
                  "mainName": "В зеро",
                  "subName": "Вклад «В зеро»"
                },
                "depositRate": {
                  "text": "до 10%",
                  "colour": "#69e000"
                },
                "depositAdditionalTextInfo": [
                  {
                    "text": "От 50 000 ₽"
                  },
                  {
                    "text": "9 месяцев"
                  },
                  {
                    "text": "Пополняемый"
                  },
                  {
                    "text": "Выплаты % каждый месяц"
                  }
                ]
              },
              "advertisementLabel": {
                "text": "Лучший выбор",
                "colour": "#0016e0",
                "enabled": true,
                "backgroundColor": "#e00070"
              },
              "depositCalculatedInfo": {
                "valueByDepositEndLabel": "Сумма в конце срока",
                "interestLabel": "Доход",
                "currencyCode": "RUR"
              },
              "depositRateInfo": {
                "mainRateText": "Ставка до :value:%",
                "subRateText": [
                  {
                    "colour": "#3800e0",
                    "colourText": "6%",
                    "text": ":colourText: базовая ставка вклада"
                  },
                  {
                    "colour": "#e0e000",
                    "colourText": "2%",
                    "text": ":colourText: за покупки и платежи от 10 000 в месяц"
                  },
                  {
                    "colour": "#e04e00",
                    "colourText": "2%",
                    "text": ":colourText: за первичный перевод пенсии в банк после пополнения вклада"
                  }
                ]
              },
              "depositConditionsLabel": [
                {
                  "depositTypeLabel": "Тип вклада",
                  "depositTypeSubLabel": "Пополняемый"
                },
                {
                  "depositTypeLabel": "Выплаты %",
                  "depositTypeSubLabel": "Каждый месяц"
                }
              ],
              "defaultDepositSettings": {
                "defaultDepositValue": 340000,
                "currencyCode": "RUR",
                "minDepositSum": 54000,
                "maxDepositSum": 140000000,
                "depositQuickValues": [
                  {
                    "text": "54 тыс.",
                    "value": 54000
                  },
                  {
                    "text": "140 тыс.",
                    "value": 140000
                  },
                  {
                    "text": "540 тыс.",
                    "value": 540000
                  },
                  {
                    "text": "1.4 млн.",
                    "value": 1400000
                  },
                  {
                    "text": "3.4 млн.",
                    "value": 3400000
                  }
                ],
                "depositLength": {
                  "text": "1 год",
                  "value": 367
                }
              },
              "predefinedDepositSettings": null,
              "additionalInfoBanner": {
                "text": "Идейные соображения высшего порядка, а также укрепление и развитие структуры играет важную роль в формировании существенных финансовых и административных условий.Равным образом рамки и место обучения кадров влечет за собой процесс внедрения и модернизации системы обучения кадров, соответствует насущным потребностям.Товарищи! постоянное информационно-пропагандистское обеспечение нашей деятельности позволяет выполнять важные задания по разработке модели развития.Равным образом постоянный количественный рост и сфера нашей активности играет важную роль в формировании системы обучения кадров, соответствует насущным потребностям.Повседневная практика показывает, что укрепление и развитие структуры обеспечивает широкому кругу (специалистов) участие в формировании дальнейших направлений развития.Значимость этих проблем настолько очевидна, что дальнейшее развитие различных форм деятельности обеспечивает широкому кругу (специалистов) участие в формировании новых предложений.Равным образом консультация с широким активом требуют определения и уточнения модели развития.Таким образом новая модель организационной деятельности способствует подготовки и реализации систем массового участия.Значимость этих проблем настолько очевидна, что дальнейшее развитие различных форм деятельности обеспечивает широкому кругу (специалистов) участие в формировании новых предложений.Товарищи! постоянное информационно-пропагандистское обеспечение нашей деятельности позволяет выполнять важные задания по разработке модели развития.С другой стороны укрепление и развитие структуры обеспечивает участие в формировании систем массового участия.Значимость этих проблем настолько очевидна, что консультация с широким активом играет важную роль в формировании новых предложений.С другой стороны постоянное информационно-пропагандистское обеспечение нашей деятельности обеспечивает широкому кругу (специалистов) участие в формировании позиций, занимаемых участниками в отношении поставленных задач.Идейные соображения высшего порядка, а также начало повседневной работы по формированию позиции позволяет оценить значение модели развития.",
                "enabled": true
              }
            },
            {
              "productCDRCode": "DEP_NEW_PENS",
              "sortOrder": 3,
              "items": [
                {
                  "product2Code": "DEP_NEW_PENS_DBO",
                  "currencyCode": "RUR",
                  "terms": [
                    "replenishmentAvailable"
                  ],
                  "depositInterestRates": [
                    {
                      "rate": 6,
                      "minSum": 10000,
                      "maxSum": 100000000,
                      "days": 275
                    }
                  ],
                  "replenishmentPeriod": 10
                },
                {
                  "product2Code": "DEP_NEW_PENS_DBO_AUTO",
                  "currencyCode": "RUR",
                  "terms": [
                    "replenishmentAvailable",
                    "autoReplenishment"
                  ],
                  "depositInterestRates": [
                    {
                      "rate": 6,
                      "minSum": 10000,
                      "maxSum": 100000000,
                      "days": 275
                    }
                  ],
                  "replenishmentPeriod": 10
                }
              ],
              "depositTextInfo": {
                "depositName": {
                  "mainName": "В нолик",
                  "subName": "Вклад «В нолик»"
                },
                "depositRate": {
                  "text": "до 10%",
                  "colour": "#E06800"
                },
                "depositAdditionalTextInfo": [
                  {
                    "text": "От 50 000 ₽"
                  },
                  {
                    "text": "9 месяцев"
                  },
                  {
                    "text": "Пополняемый"
                  },
                  {
                    "text": "Выплаты % каждый месяц"
                  }
                ]
              },
              "advertisementLabel": {
                "text": "Лучший выбор",
                "colour": "#E06800",
                "enabled": false,
                "backgroundColor": "#FCE9D9"
              },
              "depositCalculatedInfo": {
                "valueByDepositEndLabel": "Сумма в конце срока",
                "interestLabel": "Доход",
                "currencyCode": "RUR"
              },
              "depositRateInfo": {
                "mainRateText": "Ставка до :value:%",
                "subRateText": [
                  {
                    "colour": "#E06800",
                    "colourText": "6%",
                    "text": ":colourText: базовая ставка вклада"
                  },
                  {
                    "colour": "#E06800",
                    "colourText": "2%",
                    "text": ":colourText: за покупки и платежи от 10 000 в месяц"
                  },
                  {
                    "colour": "#E06800",
                    "colourText": "2%",
                    "text": ":colourText: за первичный перевод пенсии в банк после пополнения вклада"
                  }
                ]
              },
              "depositConditionsLabel": [
                {
                  "depositTypeLabel": "Тип вклада",
                  "depositTypeSubLabel": "Пополняемый"
                },
                {
                  "depositTypeLabel": "Выплаты %",
                  "depositTypeSubLabel": "Каждый месяц"
                }
              ],
              "defaultDepositSettings": {
                "defaultDepositValue": 330000,
                "currencyCode": "RUR",
                "minDepositSum": 53000,
                "maxDepositSum": 130000000,
                "depositQuickValues": [
                  {
                    "text": "53 тыс.",
                    "value": 53000
                  },
                  {
                    "text": "130 тыс.",
                    "value": 130000
                  },
                  {
                    "text": "530 тыс.",
                    "value": 530000
                  },
                  {
                    "text": "1.3 млн.",
                    "value": 1300000
                  },
                  {
                    "text": "3.3 млн.",
                    "value": 3300000
                  }
                ],
                "depositLength": {
                  "text": "1 год",
                  "value": 367
                }
              },
              "predefinedDepositSettings": null,
              "additionalInfoBanner": {
                "text": "Вклад только для новых пользователей, открывших счет в банке после 01.04.2034",
                "enabled": true
              }
            },
            {
              "productCDRCode": "DEP_WELCOME_DBO",
              "sortOrder": 2,
              "items": [
                {
                  "product2Code": "DEP_WELCOME_DBO",
                  "currencyCode": "RUR",
                  "terms": [
                    "monthlyInterest"
                  ],
                  "depositInterestRates": [
                    {
                      "rate": 9,
                      "minSum": 10000,
                      "maxSum": 300000,
                      "days": 181
                    },
                    {
                      "rate": 0.01,
                      "minSum": 300001,
                      "maxSum": 100000000,
                      "days": 181
                    }
                  ],
                  "replenishmentPeriod": 3
                },
                {
                  "product2Code": "DEP_WELCOME_DBO_AUTO",
                  "currencyCode": "RUR",
                  "terms": [
                    "autoReplenishment",
                    "monthlyInterest"
                  ],
                  "depositInterestRates": [
                    {
                      "rate": 9,
                      "minSum": 10000,
                      "maxSum": 300000,
                      "days": 181
                    },
                    {
                      "rate": 0.01,
                      "minSum": 300001,
                      "maxSum": 100000000,
                      "days": 181
                    }
                  ],
                  "replenishmentPeriod": 3
                }
              ],
              "depositTextInfo": {
                "depositName": {
                  "mainName": "В пятёрочку",
                  "subName": "Вклад «В пятёрочку»"
                },
                "depositRate": {
                  "text": "до 10%",
                  "colour": "#E06800"
                },
                "depositAdditionalTextInfo": [
                  {
                    "text": "От 50 000 ₽"
                  },
                  {
                    "text": "9 месяцев"
                  },
                  {
                    "text": "Пополняемый"
                  },
                  {
                    "text": "Выплаты % каждый месяц"
                  }
                ]
              },
              "advertisementLabel": {
                "text": "Лучший выбор",
                "colour": "#E06800",
                "enabled": true,
                "backgroundColor": "#FCE9D9"
              },
              "depositCalculatedInfo": {
                "valueByDepositEndLabel": "Сумма в конце срока",
                "interestLabel": "Доход",
                "currencyCode": "RUR"
              },
              "depositRateInfo": {
                "mainRateText": "Ставка до :value:%",
                "subRateText": [
                  {
                    "colour": "#E06800",
                    "colourText": "6%",
                    "text": ":colourText: базовая ставка вклада"
                  },
                  {
                    "colour": "#E06800",
                    "colourText": "2%",
                    "text": ":colourText: за покупки и платежи от 10 000 в месяц"
                  },
                  {
                    "colour": "#E06800",
                    "colourText": "2%",
                    "text": ":colourText: за первичный перевод пенсии в банк после пополнения вклада"
                  }
                ]
              },
              "depositConditionsLabel": [
                {
                  "depositTypeLabel": "Тип вклада",
                  "depositTypeSubLabel": "Пополняемый"
                },
                {
                  "depositTypeLabel": "Выплаты %",
                  "depositTypeSubLabel": "Каждый месяц"
                },
                {
                  "depositTypeLabel": "anyName",
                  "depositTypeSubLabel": "anyName"
                },
                {
                  "depositTypeLabel": "anyName",
                  "depositTypeSubLabel": "anyName"
                },
                {
                  "depositTypeLabel": "anyName",
                  "depositTypeSubLabel": "anyName"
                }
              ],
              "defaultDepositSettings": {
                "defaultDepositValue": 320000,
                "currencyCode": "RUR",
                "minDepositSum": 52000,
                "maxDepositSum": 120000000,
                "depositQuickValues": [
                  {
                    "text": "52 тыс.",
                    "value": 52000
                  },
                  {
                    "text": "120 тыс.",
                    "value": 120000
                  },
                  {
                    "text": "520 тыс.",
                    "value": 520000
                  },
                  {
                    "text": "1.2 млн.",
                    "value": 1200000
                  },
                  {
                    "text": "3.3 млн.",
                    "value": 3300000
                  }
                ],
                "depositLength": {
                  "text": "1 год",
                  "value": 367
                }
              },
              "predefinedDepositSettings": null,
              "additionalInfoBanner": {
                "text": "Вклад только для новых пользователей, открывших счет в банке после 01.04.2034",
                "enabled": true
              }
            }
          ]
        }
    """.trimIndent()
}
