/*
 * Base class whose subclasses run under Mockito's JUnit runner, which initializes annotated mocks.
 */
package ru.ralveno.test_utils

import org.junit.runner.RunWith
import org.mockito.junit.MockitoJUnitRunner

@RunWith(MockitoJUnitRunner::class)
abstract class BaseTest
