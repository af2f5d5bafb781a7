package ru.ralveno.ui.payments.current.operation
