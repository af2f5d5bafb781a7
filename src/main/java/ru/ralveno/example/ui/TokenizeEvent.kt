package ru.ralveno.example.ui

/**
 * Events of the card tokenization flow (TokenizeSuccess, TokenizeContinueMir, the hide-popup
 * sheet), published on their own LiveData.
 */
typealias TokenizeEvent = DividedProductsViewState
