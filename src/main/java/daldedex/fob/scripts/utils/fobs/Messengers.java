/*
 * Provides the fob faction's two messenger characters, creating them on demand in the sector's
 * important-people registry under fixed ids. It also picks a random fob market for them. Each
 * getter reuses a registered person if one exists; otherwise it builds one, registers it and
 * checks it out under CHECK_OUT_REASON. Either way, the getter makes sure TAG_MESSENGER is
 * present. load calls both getters so the persons exist before any lookup, and getMessengerByID
 * routes an id to its getter.
 */
package daldedex.fob.scripts.utils.fobs;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.PersonImportance;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.FullName;
import com.fs.starfarer.api.characters.ImportantPeopleAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.impl.campaign.intel.contacts.ContactIntel;
import com.fs.starfarer.api.util.WeightedRandomPicker;

public class Messengers {

    public static final String MRS_SPIDER = "FOB_mrs_spider";
    public static final String IMMORTAL_STAR_GREED = "FOB_immortal_star_greed";

    public static final String CHECK_OUT_REASON = "FOB_god_messenger";

    public static final String TAG_MESSENGER = "FOB_messenger";

    public static void load() {
        getMrsSpider();
        getGreed();
    }

    public static PersonAPI getMrsSpider() {
        //Setting custom dialog & person
        ImportantPeopleAPI ip = Global.getSector().getImportantPeople();
        PersonAPI person = ip.getPerson(MRS_SPIDER);
        // The fields below are set only when the person is first created. An already registered
        // person keeps its existing fields, and only the tag check further down runs for it.
        if (person == null) {
            person = Global.getFactory().createPerson();
            person.setId(MRS_SPIDER);
            person.getName().setFirst(Constants.i18n_campaign.get("msg_mrs_spider"));
            person.setPortraitSprite("graphics/portraits/special/FOB_mrs_spider.png");
            person.setFaction("fob");
            person.setImportance(PersonImportance.VERY_HIGH);
            person.addTag("trade");
            person.setGender(FullName.Gender.FEMALE);
            person.setPostId("familymaster");
            person.setRankId("messenger");
            person.getMemoryWithoutUpdate().set("$messengerID", MRS_SPIDER);

            ip.addPerson(person);
            ip.checkOutPerson(person, CHECK_OUT_REASON);
        }
        // This also runs for persons found in the registry, so one registered without the tag
        // gains it. The contains check prevents a duplicate tag.
        if (!person.getTags().contains(TAG_MESSENGER)) {
            person.addTag(TAG_MESSENGER);
        }

        return person;
    }

    public static PersonAPI getGreed() {
        //Setting custom dialog & person
        ImportantPeopleAPI ip = Global.getSector().getImportantPeople();
        PersonAPI person = ip.getPerson(IMMORTAL_STAR_GREED);
        if (person == null) {
            person = Global.getFactory().createPerson();
            person.setId(IMMORTAL_STAR_GREED);
            String fullName = Constants.i18n_campaign.get("msg_immortal_star_greed");
            // The localized name must contain at least one hyphen so that name[1] exists. Text
            // before the first hyphen becomes the first name and the next piece the last name; any
            // further pieces are dropped.
            String[] name = fullName.split("-");
            person.getName().setFirst(name[0]);
            person.getName().setLast(name[1]);
            person.setPortraitSprite("graphics/portraits/special/FOB_immortal_star_greed.png");
            person.setFaction("fob");
            person.setImportance(PersonImportance.VERY_HIGH);
            person.addTag("military");
            person.setGender(FullName.Gender.MALE);
            person.setPostId("zealot");
            person.setRankId("messenger");
            person.getMemoryWithoutUpdate().set("$messengerID", IMMORTAL_STAR_GREED);

            ip.addPerson(person);
            ip.checkOutPerson(person, CHECK_OUT_REASON);
        }
        if (!person.getTags().contains(TAG_MESSENGER)) {
            person.addTag(TAG_MESSENGER);
        }

        return person;
    }

    public static PersonAPI getMessengerByID(String id) {
        // Matches the two ids exactly, and any other id returns null. The id itself must be
        // non-null, since contentEquals is called on it.
        if (id.contentEquals(MRS_SPIDER))
            return getMrsSpider();
        else if (id.contentEquals(IMMORTAL_STAR_GREED))
            return getGreed();
        else return null;
    }

    /**
     * Collects every fob-faction market except hidden ones, condition-only planet markets and
     * markets flagged against contacts, then picks one at random.
     */
    public static MarketAPI pickMarket() {
        WeightedRandomPicker<MarketAPI> picker = new WeightedRandomPicker<>();

        //随机选择一个fob的市场
        for (MarketAPI market : Global.getSector().getEconomy().getMarketsCopy()) {
            if (market.getFactionId().contentEquals("fob")) {
                //隐藏的不取，特殊星球不取，禁止联系人的不取
                if (market.isHidden() || market.isPlanetConditionMarketOnly() || market.getMemoryWithoutUpdate().getBoolean(ContactIntel.NO_CONTACTS_ON_MARKET))
                    continue;
                // Added without an explicit weight, so every qualifying market has the same
                // chance.
                picker.add(market);
            }
        }
        return picker.pick();
    }

}
