/*
 * Keeps a phone-book contact list for choosing fundraise participants. It loads contacts from the
 * fundraise repository and takes each contact's check status from a cache, or marks it foreign,
 * then asks the server in partitions about the rest and tracks which contacts are selected.
 * contacts holds the merged, sorted data, while displayedContacts is rebuilt from it and carries
 * the selection flags. Each change re-sends the current query into searchSubject, so
 * observeContacts runs filterContacts again on fresh data. clearSelection empties both lists, so
 * the next observeSelectedUsers call reloads.
 */
package ru.ralveno.data.interactors

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import ru.ralveno.data.model.check.phones.CheckPhoneStatus
import ru.ralveno.data.model.check.phones.PhoneContactUser
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.data.repository.FundraiseRepository

class AppUsersSelectFundraiseInteractor(
    private val fundraiseRepository: FundraiseRepository,
    private val userRepository: UserRepository,
    configRepository: ConfigRepository
) : UsersSelectFundraiseInteractor {

    /**
     * Both limits are read once at construction; without a fundraise config the selection cap is
     * 100 and the partition size for phone checks is 90.
     */
    private val maxOrdersCount = configRepository.getFundraiseConfig()?.limits?.maxOrdersCount ?: 100L
    private val maxPhonesForCheck = configRepository.getFundraiseConfig()?.limits?.maxPhonesForCheck ?: 90

    /**
     * Count of selected displayed contacts, recomputed after every change in isUserSelected and
     * compared there against maxOrdersCount.
     */
    private var selectedCount = 0
    private var contacts: List<PhoneContactUser> = listOf()
    private var displayedContacts: List<PhoneContactUser> = listOf()

    /**
     * Holds the latest query; new subscribers get it at once, and re-sending the current value is
     * how each mutation refreshes observeContacts.
     */
    private val searchSubject = BehaviorSubject.create<String>()
    /**
     * Starts with an empty list and is pushed only by resetSearch and clearSelection.
     */
    private val selectedSubject = BehaviorSubject.createDefault<List<PhoneContactUser>>(listOf())

    override fun observeContacts(): Observable<Triple<List<PhoneContactUser>, List<PhoneContactUser>, Boolean>> {
        return searchSubject
            .hide()
            .debounce(100, TimeUnit.MILLISECONDS)
            .map(::filterContacts)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun searchContacts(search: String) {
        searchSubject.onNext(search)
    }

    override fun observeSelectedUsers(): Observable<Boolean> {
        // Created once per call and shared by the sync and check steps of each repository
        // emission.
        var checkedPhones: ArrayList<PhoneContactUser> = arrayListOf()
        var uncheckedPhones: ArrayList<PhoneContactUser> = arrayListOf()

        return if (contacts.isEmpty()) {
            // Empty contacts means nothing is loaded yet, so fundraises are fetched; an error is
            // replaced by an empty list and the stream then completes.
            fundraiseRepository
                .observeFundraises()
                .onErrorReturn(::emptyOnError)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { syncContacts(uncheckedPhones, checkedPhones, it) } // S is like hook before observing
                .switchMap { observeCheckPhones(checkedPhones, uncheckedPhones, it) }
        } else {
            // Data is already loaded, so it is only re-sorted, displayedContacts is rebuilt and
            // filtering is triggered, and true is emitted at once.
            sortContacts()
            displayedContacts = contacts.map(PhoneContactUser::copy)
            searchSubject.onNext("") // trigger filtering
            Observable.just(true)
        }
    }

    override fun observeSearchResults(): Observable<List<PhoneContactUser>> {
        return selectedSubject.hide().observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Метод распределяет контакты телефонной книги по кэшу уже проверенных телефонов
     */
    private fun syncContacts(
        uncheckedPhones: ArrayList<PhoneContactUser>,
        checkedPhones: ArrayList<PhoneContactUser>,
        fundraises: List<PhoneContactUser>
    ) {
        // Cache of already checked phones keyed by numberAndName; a contact found here takes its
        // status from the cache.
        val fundraisesPerPhone = fundraiseRepository
            .getFundraiseTypes()
            .associateBy(PhoneContactUser::numberAndName)

        // Returns true when the contact is in the cache, so filter keeps cached contacts and
        // filterNot keeps unknown ones.
        fun skipUnwantedFundraises(contact: PhoneContactUser): Boolean {
            val fundraise = fundraisesPerPhone[contact.numberAndName]
            return fundraise != null
        }

        // Numbers not starting with +7 are never sent for checking; each is marked NOT_BANK_CLIENT
        // on the same object.
        val internationalContacts = fundraises
            .filter { fundraise -> isForeignPhone(fundraise.number) }
            .map { contact ->
                contact.checkStatus = CheckPhoneStatus.NOT_BANK_CLIENT
                return@map contact
            }
        // A sequence is re-evaluated by each terminal call below, so both splits work from the
        // same filtered input.
        val phoneFundraises: Sequence<PhoneContactUser> = fundraises
            .asSequence()
            .filterNot { fundraise -> isForeignPhone(fundraise.number) }

        // Список не проверенных телефонов
        val phonesWithUnknownStatus = phoneFundraises.filterNot(::skipUnwantedFundraises).toList()
        uncheckedPhones.addAll(phonesWithUnknownStatus)

        // Список уже проверенных телефонов
        val phonesWithValidStatus: List<PhoneContactUser> = phoneFundraises
            .filter(::skipUnwantedFundraises)
            .map { contact ->
                // статус берется из кэша
                contact.checkStatus = fundraisesPerPhone[contact.numberAndName]!!.checkStatus
                contact
            }.toList()
        checkedPhones.addAll(phonesWithValidStatus)

        // merge all contacts together
        contacts = checkedPhones + uncheckedPhones + internationalContacts
        // The merge order does not survive: sortContacts puts the own contact first and reorders
        // the rest.
        sortContacts()
        displayedContacts = contacts.map(PhoneContactUser::copy)

        // orEmpty covers the case where no query was ever sent, so the first load shows all
        // contacts.
        val query = searchSubject.value.orEmpty()
        searchSubject.onNext(query)
    }

    /**
     * Метод запускает процесс отправки телефонов массивом для проверки у сервера,
     * в том случае если это требуется.
     */
    private fun observeCheckPhones(
        uncheckedPhones: ArrayList<PhoneContactUser>,
        checkedPhones: ArrayList<PhoneContactUser>,
        fundraises: List<PhoneContactUser>
    ): Observable<Boolean> {
        // With an empty second list it emits true without a server call; otherwise it sends the
        // second list to getContactsPartitions with maxPhonesForCheck and maps each result through
        // applyCheckedPhones. At the call site that second argument is the caller's
        // uncheckedPhones.
        return when {
            uncheckedPhones.isEmpty() && checkedPhones.isEmpty() -> Observable.just(true)
            uncheckedPhones.isNotEmpty() && checkedPhones.isEmpty() -> Observable.just(true)
            else -> fundraiseRepository
                .getContactsPartitions(checkedPhones, maxPhonesForCheck)
                .observeOn(AndroidSchedulers.mainThread())
                .map(::applyCheckedPhones)
        }
    }

    /**
     * Метод запускается после того как сервер проверил статусы клиента.
     * Результат проверки подставляется к контактам и рисует новый список.
     */
    private fun applyCheckedPhones(fundraises: List<PhoneContactUser>): Boolean {
        // An empty server answer leaves every list unchanged and emits false.
        if (fundraises.isEmpty()) return false

        // combination of previous and recently checked contacts
        val checkedPerPhone = fundraises.associateBy(PhoneContactUser::numberAndName)
        // Known contacts are replaced by server versions with the same numberAndName, and new ones
        // are appended; distinctBy keeps first occurrences, so contacts [A, B] and result [B', C]
        // give [A, B', C].
        contacts = (contacts.map { checkedPerPhone[it.numberAndName] ?: it } + fundraises)
            .distinctBy(PhoneContactUser::numberAndName)

        // remember which contacts were selected
        val checkedPhones: List<String> = displayedContacts
            .asSequence()
            .filter(PhoneContactUser::isSelected)
            .map(PhoneContactUser::numberAndName)
            .toList()

        displayedContacts = contacts.map(PhoneContactUser::copy)

        // restore UI checks to some selected contacts
        for (contact: PhoneContactUser in displayedContacts) {
            val isChecked = checkedPhones.contains(contact.numberAndName)
            if (isChecked) {
                contact.isSelected = true
            }
        }

        searchSubject.onNext(searchSubject.value.orEmpty())
        return true
    }

    override fun toggleContact(contact: PhoneContactUser): Boolean {

        // Duplicates are detected by number alone, so a contact with the same number but another
        // name is rejected with false.
        val isExist = displayedContacts.any { item -> item.number == contact.number }
        if (isExist) return false

        // Index 1 places the contact right after the own contact that sortContacts puts first;
        // both lists need at least one element, or add throws IndexOutOfBoundsException.
        this.displayedContacts = displayedContacts.toMutableList().apply {
            this.add(1, contact)
        }
        this.contacts = contacts.toMutableList().apply {
            this.add(1, contact)
        }
        val query = searchSubject.value.orEmpty()
        searchSubject.onNext(query)

        return true
    }

    override fun isUserSelected(userContact: PhoneContactUser): Boolean {

        // Sets the matching contact's flag to the opposite of the passed object's isSelected;
        // selecting is refused with false once selectedCount reaches maxOrdersCount (100 by
        // default), while deselecting stays allowed.
        this.displayedContacts.forEach { contact ->
            if (contact.numberAndName == userContact.numberAndName) {
                if (!contact.isSelected && selectedCount >= maxOrdersCount) {
                    return false
                }
                contact.isSelected = !userContact.isSelected
            }
        }

        // The count can include the own contact, which createOwnContact marks selected.
        this.selectedCount = displayedContacts.filter(PhoneContactUser::isSelected).size

        val query = searchSubject.value.orEmpty()
        searchSubject.onNext(query)
        return true
    }

    override fun clearSelection() {
        // Emptying contacts makes the next observeSelectedUsers call load from the repository
        // again.
        this.contacts = listOf()
        this.displayedContacts = listOf()
        searchSubject.onNext("")
        selectedSubject.onNext(listOf())
    }

    override fun resetSearch() {
        // contacts now refers to the displayed list with its selection flags, and the selected
        // ones are published to observeSearchResults.
        this.contacts = displayedContacts
        selectedSubject.onNext(contacts.filter(PhoneContactUser::isSelected))
    }

    /**
     * Ставит контакт пользователя первым.
     * Остальные контакты сортирует: сначала российские номера, затем по статусу и по имени.
     */
    private fun sortContacts() {
        fun keyByPhoneIsForeign(contact: PhoneContactUser): Boolean {
            return isForeignPhone(contact.number)
        }

        fun keyByStatus(contact: PhoneContactUser): CheckPhoneStatus {
            return contact.checkStatus
        }

        fun keyByName(contact: PhoneContactUser): String {
            return contact.name
        }

        // The own contact is rebuilt on each sort and always comes first, even when contacts is
        // empty; any contact with the same number is dropped, so it appears once.
        val ownContacts = createOwnContact()
            .run(::listOf)
        val contactsWithoutOwned = contacts.filter { contact -> contact.number != ownContacts[0].number }
        contacts = ownContacts + contactsWithoutOwned
            .sortedWith(
                compareBy(::keyByPhoneIsForeign)
                    .thenBy(::keyByStatus)
                    .thenBy(::keyByName)
            )
    }

    /**
     * Контакт пользователя создается руками.
     * Задается номер, имя, статус и флаги выбора и пользователя.
     */
    private fun createOwnContact(): PhoneContactUser {
        // The user id serves as the phone number and goes through the same normalization as other
        // numbers.
        val phoneNumber = userRepository.getUserId()
        return PhoneContactUser(
            number = normalizePhone(phoneNumber),
            name = "Со мной",
            isSelected = true,
            checkStatus = CheckPhoneStatus.BANK_CLIENT,
            isUser = true
        )
    }

    /**
     * Метод для приведения номера к числовому формату и с кодом региона.
     */
    private fun normalizePhone(phoneNumber: String): String {
        val digitsOnly = phoneNumber.filter { it.isDigit() }
        // "+7 912 345-67-89", "89123456789" and "9123456789" all give "+79123456789"; any other
        // input only gets a leading plus.
        val withRegion = when {
            phoneNumber.startsWith("+") -> "+$digitsOnly"
            digitsOnly.startsWith("8") -> digitsOnly.replaceFirst("8", "+7")
            digitsOnly.startsWith("9") -> "+7$digitsOnly"
            else -> "+$digitsOnly"
        }
        return withRegion
    }

    /**
     * Метод для того чтобы отфильтровывать содержимое телефонной книги
     * под нужное состоние строки поиска.
     *
     * @return Результат фильтрации, выбранные контакты и признак выбора чужого контакта
     */
    private fun filterContacts(search: String): Triple<List<PhoneContactUser>, List<PhoneContactUser>, Boolean> {
        // contains with an empty query matches every name, so "" lists all displayed contacts.
        val filteredContacts = displayedContacts.filter { it.name.contains(search, ignoreCase = true) }
        val selectedContacts = displayedContacts.filter(PhoneContactUser::isSelected)
        // True when any contact other than the user's own is selected.
        val isAnyContactUnchecked = displayedContacts.filterNot(PhoneContactUser::isUser)
            .mapTo(arrayListOf(), PhoneContactUser::isSelected)
            .any(true::equals)

        return Triple(filteredContacts, selectedContacts, isAnyContactUnchecked)
    }

    /**
     * Метод для проверки является ли номер не россельским.
     */
    private fun isForeignPhone(number: String): Boolean = !number.startsWith("+7")

    /**
     * При ошибке возвращает пустой список.
     */
    private fun emptyOnError(throwable: Throwable) = listOf<PhoneContactUser>()
}
