package ru.ralveno.intro.presentation.ui.player.models

import ru.ralveno.intro.domain.models.IntroPlayMedia

data class IntroPlayerMediaState(
    val outputFileRoute: IntroPlayMedia.Data
)
