/*
 * Holds one match record as nested objects. At the top are identifying strings and a category
 * list, then Header, Miniscore, Team1, Team2 and ValueAdd, each a non-static inner class defined
 * here. Every value except the two lists is a raw String with plain accessors, so nothing here
 * parses or checks data. The two lists start empty and are replaced only by setters that rebuild
 * them through a Gson JSON round trip. Nested objects are null until set, and building one needs
 * an enclosing instance, as in match.new Header().
 */
package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Match implements Serializable {
    /**
     * Identifiers and the series fields are kept as text. Nothing checks their format or presence,
     * and each starts null.
     */
    private String matchId;
    private String srsid;
    private String srs;
    private String datapath;
    /**
     * Holds Integer elements. The getter returns this live list, so a caller who adds to it
     * changes this Match.
     */
    List<Integer> srs_category;
    /**
     * These five references have no default. Callers must null-check before reading through them,
     * since a freshly built Match has none of them.
     */
    Header header;
    Miniscore miniscore;
    Team1 team1;
    Team2 team2;
    ValueAdd valueAdd;

    /**
     * Fills only srs_category, so an unpopulated Match returns null from every other getter.
     */
    public Match() {
        this.srs_category = new ArrayList<>();
    }

    public String getMatchId() {
        return matchId;
    }

    public String getSrsid() {
        return srsid;
    }

    public String getSrs() {
        return srs;
    }

    public String getDatapath() {
        return datapath;
    }

    public Header getHeader() {
        return header;
    }

    public Miniscore getMiniscore() {
        return miniscore;
    }

    public Team1 getTeam1() {
        return team1;
    }

    public Team2 getTeam2() {
        return team2;
    }

    public ValueAdd getValueAdd() {
        return valueAdd;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setSrsid(String srsid) {
        this.srsid = srsid;
    }

    public void setSrs(String srs) {
        this.srs = srs;
    }

    public void setDatapath(String datapath) {
        this.datapath = datapath;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setMiniscore(Miniscore miniscore) {
        this.miniscore = miniscore;
    }

    public void setTeam1(Team1 team1) {
        this.team1 = team1;
    }

    public void setTeam2(Team2 team2) {
        this.team2 = team2;
    }

    public void setValueAdd(ValueAdd valueAdd) {
        this.valueAdd = valueAdd;
    }

    public List<Integer> getSrs_category() {
        return srs_category;
    }

    /**
     * The argument is turned into a JSON tree by Gson and read back as a List of Integer. A null
     * argument yields null and drops the empty default list.
     */
    public void setSrs_category(List<Integer> srs_category) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<Integer>>() {
        }.getType();
        // For [3, 7] the tree is the JSON array [3,7], and the field gets a new ArrayList holding
        // 3 and 7. Later changes to the caller's list are not seen here.
        this.srs_category = gson.fromJson(gson.toJsonTree(srs_category), type);
    }

    /**
     * Non-static inner class, so each Header keeps a hidden reference to the Match that created
     * it. Java serialization of a Header therefore writes that Match as well, and code outside
     * needs match.new Header() to create one.
     */
    public class Header implements Serializable {
        /**
         * Dates and times are stored as strings. start_time and startdt, and stTme and stTmeGMT,
         * are separate fields that nothing here keeps in step.
         */
        private String start_time;
        private String end_time;
        private String startdt;
        private String stTme;
        private String stTmeGMT;
        private String enddt;
        private String mnum;
        private String type;
        private String mchDesc;
        private String mchState;
        /**
         * TW, MOM and NoOfIngs begin with a capital letter. Reflection-based mappers such as Gson
         * match this exact field name, while the accessors are getTW, getMOM and getNoOfIngs.
         */
        private String TW;
        private String decisn;
        private String grnd;
        private String vzone;
        private String vcity;
        private String vcountry;
        private String status;
        private String addnStatus;
        private String MOM;
        /**
         * A caller that needs a count must parse this text. Integer.parseInt throws
         * NumberFormatException on null or on non-digit text.
         */
        private String NoOfIngs;

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStartdt() {
            return startdt;
        }

        public String getStTme() {
            return stTme;
        }

        public String getStTmeGMT() {
            return stTmeGMT;
        }

        public String getEnddt() {
            return enddt;
        }

        public String getMnum() {
            return mnum;
        }

        public String getType() {
            return type;
        }

        public String getMchDesc() {
            return mchDesc;
        }

        public String getMchState() {
            return mchState;
        }

        public String getTW() {
            return TW;
        }

        public String getDecisn() {
            return decisn;
        }

        public String getGrnd() {
            return grnd;
        }

        public String getVzone() {
            return vzone;
        }

        public String getVcity() {
            return vcity;
        }

        public String getVcountry() {
            return vcountry;
        }

        public String getStatus() {
            return status;
        }

        public String getAddnStatus() {
            return addnStatus;
        }

        public String getMOM() {
            return MOM;
        }

        public String getNoOfIngs() {
            return NoOfIngs;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setStartdt(String startdt) {
            this.startdt = startdt;
        }

        public void setStTme(String stTme) {
            this.stTme = stTme;
        }

        public void setStTmeGMT(String stTmeGMT) {
            this.stTmeGMT = stTmeGMT;
        }

        public void setEnddt(String enddt) {
            this.enddt = enddt;
        }

        public void setMnum(String mnum) {
            this.mnum = mnum;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setMchDesc(String mchDesc) {
            this.mchDesc = mchDesc;
        }

        public void setMchState(String mchState) {
            this.mchState = mchState;
        }

        public void setTW(String TW) {
            this.TW = TW;
        }

        public void setDecisn(String decisn) {
            this.decisn = decisn;
        }

        public void setGrnd(String grnd) {
            this.grnd = grnd;
        }

        public void setVzone(String vzone) {
            this.vzone = vzone;
        }

        public void setVcity(String vcity) {
            this.vcity = vcity;
        }

        public void setVcountry(String vcountry) {
            this.vcountry = vcountry;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setAddnStatus(String addnStatus) {
            this.addnStatus = addnStatus;
        }

        public void setMOM(String MOM) {
            this.MOM = MOM;
        }

        public void setNoOfIngs(String NoOfIngs) {
            this.NoOfIngs = NoOfIngs;
        }
    }

    /**
     * Live-score block with team ids, scores and rates as strings, plus four nested player
     * objects, all null until set. The nested player classes are inner classes of Miniscore, so
     * each needs a Miniscore, which itself needs a Match.
     */
    public class Miniscore implements Serializable {
        /**
         * The fields end in Object, but the accessors drop that suffix, so getStriker returns
         * StrikerObject. Reflection sees the field names, while bean-style code sees the accessor
         * names.
         */
        Striker StrikerObject;
        NonStriker NonStrikerObject;
        Bowler BowlerObject;
        Nsbowler NsbowlerObject;
        /**
         * Scores and rates are strings, so arithmetic such as comparing rrr with crr needs
         * Double.parseDouble. That call throws on null and on empty text.
         */
        private String batteamid;
        private String batteamscore;
        private String bowlteamid;
        private String bowlteamscore;
        /**
         * overs, bowlteamovers, prevOvers and oversleft are each stored as given. None is computed
         * from another here, so updating one leaves the others unchanged.
         */
        private String overs;
        private String bowlteamovers;
        private String rrr;
        private String crr;
        private String cprtshp;
        private String prevOvers;
        private String lWkt;
        private String oversleft;

        public String getBatteamid() {
            return batteamid;
        }

        public String getBatteamscore() {
            return batteamscore;
        }

        public String getBowlteamid() {
            return bowlteamid;
        }

        public String getBowlteamscore() {
            return bowlteamscore;
        }

        public String getOvers() {
            return overs;
        }

        public String getBowlteamovers() {
            return bowlteamovers;
        }

        public String getRrr() {
            return rrr;
        }

        public String getCrr() {
            return crr;
        }

        public String getCprtshp() {
            return cprtshp;
        }

        public String getPrevOvers() {
            return prevOvers;
        }

        public String getLWkt() {
            return lWkt;
        }

        public String getOversleft() {
            return oversleft;
        }

        public Striker getStriker() {
            return StrikerObject;
        }

        public NonStriker getNonStriker() {
            return NonStrikerObject;
        }

        public Bowler getBowler() {
            return BowlerObject;
        }

        public Nsbowler getNsbowler() {
            return NsbowlerObject;
        }

        public void setBatteamid(String batteamid) {
            this.batteamid = batteamid;
        }

        public void setBatteamscore(String batteamscore) {
            this.batteamscore = batteamscore;
        }

        public void setBowlteamid(String bowlteamid) {
            this.bowlteamid = bowlteamid;
        }

        public void setBowlteamscore(String bowlteamscore) {
            this.bowlteamscore = bowlteamscore;
        }

        public void setOvers(String overs) {
            this.overs = overs;
        }

        public void setBowlteamovers(String bowlteamovers) {
            this.bowlteamovers = bowlteamovers;
        }

        public void setRrr(String rrr) {
            this.rrr = rrr;
        }

        public void setCrr(String crr) {
            this.crr = crr;
        }

        public void setCprtshp(String cprtshp) {
            this.cprtshp = cprtshp;
        }

        public void setPrevOvers(String prevOvers) {
            this.prevOvers = prevOvers;
        }

        public void setLWkt(String lWkt) {
            this.lWkt = lWkt;
        }

        public void setOversleft(String oversleft) {
            this.oversleft = oversleft;
        }

        /**
         * Only the reference is replaced. The Striker passed in was built as an inner object of
         * some Miniscore, which need not be this one.
         */
        public void setStriker(Striker striker) {
            this.StrikerObject = striker;
        }

        public void setNonStriker(NonStriker nonStriker) {
            this.NonStrikerObject = nonStriker;
        }

        public void setBowler(Bowler bowler) {
            this.BowlerObject = bowler;
        }

        public void setNsbowler(Nsbowler nsbowler) {
            this.NsbowlerObject = nsbowler;
        }

        /**
         * Batter line with fullName, runs, balls, fours and sixes as text. NonStriker has the same
         * shape but is a distinct type, so neither can be assigned to the other's field.
         */
        public class Striker implements Serializable {
            private String fullName;
            private String runs;
            private String balls;
            private String fours;
            private String sixes;

            public String getFullName() {
                return fullName;
            }

            public String getRuns() {
                return runs;
            }

            public String getBalls() {
                return balls;
            }

            public String getFours() {
                return fours;
            }

            public String getSixes() {
                return sixes;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public void setRuns(String runs) {
                this.runs = runs;
            }

            public void setBalls(String balls) {
                this.balls = balls;
            }

            public void setFours(String fours) {
                this.fours = fours;
            }

            public void setSixes(String sixes) {
                this.sixes = sixes;
            }
        }
        /**
         * Repeats Striker's fields and accessors as its own class, so a change to one shape has to
         * be made in both.
         */
        public class NonStriker implements Serializable {
            private String fullName;
            private String runs;
            private String balls;
            private String fours;
            private String sixes;

            public String getFullName() {
                return fullName;
            }

            public String getRuns() {
                return runs;
            }

            public String getBalls() {
                return balls;
            }

            public String getFours() {
                return fours;
            }

            public String getSixes() {
                return sixes;
            }
            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public void setRuns(String runs) {
                this.runs = runs;
            }

            public void setBalls(String balls) {
                this.balls = balls;
            }

            public void setFours(String fours) {
                this.fours = fours;
            }

            public void setSixes(String sixes) {
                this.sixes = sixes;
            }
        }
        /**
         * Bowler line with fullName, overs, maidens, runs and wicket as text. Nsbowler below
         * repeats this shape as a separate type.
         */
        public class Bowler implements Serializable {
            private String fullName;
            private String overs;
            private String maidens;
            private String runs;
            private String wicket;

            public String getFullName() {
                return fullName;
            }

            public String getOvers() {
                return overs;
            }

            public String getMaidens() {
                return maidens;
            }

            public String getRuns() {
                return runs;
            }

            public String getWicket() {
                return wicket;
            }
            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public void setOvers(String overs) {
                this.overs = overs;
            }

            public void setMaidens(String maidens) {
                this.maidens = maidens;
            }

            public void setRuns(String runs) {
                this.runs = runs;
            }

            public void setWicket(String wicket) {
                this.wicket = wicket;
            }
        }
        /**
         * Same fields as Bowler in a separate inner class, so a Bowler can't fill the
         * NsbowlerObject slot. Changes to the bowler shape must be mirrored here.
         */
        public class Nsbowler implements Serializable {
            private String fullName;
            private String overs;
            private String maidens;
            private String runs;
            private String wicket;

            public String getFullName() {
                return fullName;
            }

            public String getOvers() {
                return overs;
            }

            public String getMaidens() {
                return maidens;
            }

            public String getRuns() {
                return runs;
            }

            public String getWicket() {
                return wicket;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public void setOvers(String overs) {
                this.overs = overs;
            }

            public void setMaidens(String maidens) {
                this.maidens = maidens;
            }

            public void setRuns(String runs) {
                this.runs = runs;
            }

            public void setWicket(String wicket) {
                this.wicket = wicket;
            }
        }
    }

    /**
     * Team record held as id, name, fName, sName and flag strings. Team2 repeats it as a separate
     * inner class, so a Team1 can't be stored in the team2 field.
     */
    public class Team1 implements Serializable {
        private String id;
        private String name;
        /**
         * The accessors are getFName and getSName. Bean introspection keeps two leading capitals,
         * so it reports the properties as FName and SName, not fName and sName.
         */
        private String fName;
        private String sName;
        private String flag;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFName() {
            return fName;
        }

        public String getSName() {
            return sName;
        }

        public String getFlag() {
            return flag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setFName(String fName) {
            this.fName = fName;
        }

        public void setSName(String sName) {
            this.sName = sName;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }

    /**
     * Mirror of Team1, so keep the two classes in step when adding fields.
     */
    public class Team2 implements Serializable {
        private String id;
        private String name;
        private String fName;
        private String sName;
        private String flag;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFName() {
            return fName;
        }

        public String getSName() {
            return sName;
        }

        public String getFlag() {
            return flag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setFName(String fName) {
            this.fName = fName;
        }

        public void setSName(String sName) {
            this.sName = sName;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }

    /**
     * Holds an Alerts object and a list of audio URL strings. audioURL starts as an empty list,
     * while AlertsObject starts null.
     */
    public class ValueAdd implements Serializable {
        Alerts AlertsObject;
        List<String> audioURL;

        public ValueAdd() {
            this.audioURL = new ArrayList<String>();
        }

        public Alerts getAlerts() {
            return AlertsObject;
        }

        public List<String> getAudioURL() {
            return audioURL;
        }

        public void setAlerts(Alerts alerts) {
            this.AlertsObject = alerts;
        }

        public void setAudioURL(List<String> audioURL) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            // Rebuilds the argument through Gson as a new ArrayList of strings. A null argument
            // leaves audioURL null, and the empty default is lost.
            this.audioURL = gson.fromJson(gson.toJsonTree(audioURL), type);
        }

        /**
         * Inner class of ValueAdd, so building one needs a ValueAdd, which in turn needs a Match.
         */
        public class Alerts implements Serializable {
            /**
             * enabled is text, not a boolean. Boolean.parseBoolean(getEnabled()) is true only for
             * "true" in any letter case, and false for null or any other text.
             */
            private String enabled;
            private String type;

            public String getEnabled() {
                return enabled;
            }

            public String getType() {
                return type;
            }

            public void setEnabled(String enabled) {
                this.enabled = enabled;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
