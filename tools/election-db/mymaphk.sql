-- The election database shipped as the asset src/main/assets/mymaphk.sqlite (built by build.py).
-- Only the tables and columns the app's queries read, with a few rows each. The tables and
-- columns are named as the code names them (DatabaseHelper, DcMapActivity, DistrictListLoader).
-- X/Y are Hong Kong 1980 Grid metres (EPSG:2326).

-- District Council constituency areas, one table per year (DcMapActivity: "DC" + year). DISTRICT_ is the
-- column DcMapActivity and DcOptionActivity filter on and show, in both languages (DatabaseHelper.getNameSuffix
-- gives ""), DISTRICT_EN/_TC the district names DistrictListLoader lists and the option stores, by language: so
-- a district has one name, in all three columns, and a district picked in Chinese is found as in English.
CREATE TABLE DC2019 (CACODE TEXT PRIMARY KEY, DISTRICT_ TEXT, DISTRICT_EN TEXT, DISTRICT_TC TEXT, ENAME TEXT, CNAME TEXT, X REAL, Y REAL);
INSERT INTO DC2019 VALUES
 ('A01', 'Central & Western', 'Central & Western', 'Central & Western', 'Chung Wan', '中環', 833500, 816500),
 ('A02', 'Central & Western', 'Central & Western', 'Central & Western', 'Mid Levels East', '半山東', 834000, 815700),
 ('A03', 'Central & Western', 'Central & Western', 'Central & Western', 'Castle Road', '衛城', 833300, 815900),
 ('B01', 'Wan Chai', 'Wan Chai', 'Wan Chai', 'Hennessy', '軒尼詩', 836300, 815500),
 ('E01', 'Yau Tsim Mong', 'Yau Tsim Mong', 'Yau Tsim Mong', 'Tsim Sha Tsui West', '尖沙咀西', 835700, 818300);

CREATE TABLE DC2023 (CACODE TEXT PRIMARY KEY, DISTRICT_ TEXT, DISTRICT_EN TEXT, DISTRICT_TC TEXT, ENAME TEXT, CNAME TEXT, X REAL, Y REAL);
INSERT INTO DC2023 VALUES
 ('A01', 'Central & Western', 'Central & Western', 'Central & Western', 'Central & Western East', '中西區東', 834000, 816000),
 ('A02', 'Central & Western', 'Central & Western', 'Central & Western', 'Central & Western West', '中西區西', 832000, 816000),
 ('B01', 'Wan Chai', 'Wan Chai', 'Wan Chai', 'Wan Chai West', '灣仔西', 836200, 815600),
 ('B02', 'Wan Chai', 'Wan Chai', 'Wan Chai', 'Wan Chai East', '灣仔東', 837600, 815300);

-- Legislative Council geographical constituencies of the older elections (DatabaseHelper.searchAddresses:
-- the table is the year, which the callers quote: LcOptionActivity for LC 2020 and 2021, EcMapActivity).
CREATE TABLE "2020" (LCCODE TEXT PRIMARY KEY, ENAME TEXT, CNAME TEXT, EDISTRICT TEXT, CDISTRICT TEXT,
  XMID REAL, YMID REAL, PLANNO TEXT, EEDITION TEXT, CEDITION TEXT);
INSERT INTO "2020" VALUES
 ('LC1', 'Hong Kong Island', '香港島', 'Central & Western; Wan Chai; Eastern; Southern', '中西區; 灣仔; 東區; 南區', 836000, 814000, 'LC2020-1', '1', '1'),
 ('LC2', 'Kowloon West', '九龍西', 'Yau Tsim Mong; Sham Shui Po; Kowloon City', '油尖旺; 深水埗; 九龍城', 835500, 820000, 'LC2020-2', '1', '1');

CREATE TABLE "2021" (LCCODE TEXT PRIMARY KEY, ENAME TEXT, CNAME TEXT, EDISTRICT TEXT, CDISTRICT TEXT,
  XMID REAL, YMID REAL, PLANNO TEXT, EEDITION TEXT, CEDITION TEXT);
INSERT INTO "2021" VALUES
 ('LC1', 'Hong Kong Island East', '香港島東', 'Eastern; Wan Chai', '東區; 灣仔', 840500, 814500, 'LC2021-1', '1', '1'),
 ('LC2', 'Hong Kong Island West', '香港島西', 'Central & Western; Southern', '中西區; 南區', 832500, 813000, 'LC2021-2', '1', '1'),
 ('LC3', 'Kowloon East', '九龍東', 'Kwun Tong', '觀塘', 842000, 820500, 'LC2021-3', '1', '1');

-- Rural representative areas, one table per type and year (VreMapActivity, VreOptionActivity:
-- type + year, e.g. VRE2023 villages, KRE2023 market towns). DISTRICT_, RCOM_ and VIL_MARKET_ are
-- the name columns the screens list and filter on (DatabaseHelper.getNameSuffix gives "").
CREATE TABLE VRE2023 (PLANNO TEXT PRIMARY KEY, DISTRICT_ TEXT, RCOM_ TEXT, VIL_MARKET_ TEXT, X REAL, Y REAL);
INSERT INTO VRE2023 VALUES
 ('VRE-ST-01', 'Sha Tin', 'Sha Tin Rural Committee', 'Tai Wai', 836400, 826300),
 ('VRE-ST-02', 'Sha Tin', 'Sha Tin Rural Committee', 'Sha Tin Tau', 836900, 826700),
 ('VRE-ST-03', 'Sha Tin', 'Ma On Shan Rural Committee', 'Wu Kai Sha', 842800, 829000),
 ('VRE-YL-01', 'Yuen Long', 'Pat Heung Rural Committee', 'Sheung Tsuen', 823000, 832400),
 ('VRE-YL-02', 'Yuen Long', 'Ping Shan Rural Committee', 'Hang Mei Tsuen', 820700, 834100);

CREATE TABLE KRE2023 (PLANNO TEXT PRIMARY KEY, DISTRICT_ TEXT, RCOM_ TEXT, VIL_MARKET_ TEXT, X REAL, Y REAL);
INSERT INTO KRE2023 VALUES
 ('KRE-IS-01', 'Islands', 'Tai O Rural Committee', 'Tai O', 806600, 816800),
 ('KRE-IS-02', 'Islands', 'Cheung Chau Rural Committee', 'Cheung Chau', 826500, 808000);

-- Rural representative polling stations (VrePollingActivity: category + year, VRE_POLLING2023 and
-- KRE_POLLING2023), with the columns its query names.
CREATE TABLE VRE_POLLING2023 (STATION_CODE TEXT, STATION_NAME_EN TEXT, STATION_NAME_TC TEXT,
  STATION_ADDRESS_EN TEXT, STATION_ADDRESS_TC TEXT, ZOOMLEVEL INTEGER, POLLING_DATE_EN TEXT, POLLING_DATE_TC TEXT,
  VCODE TEXT, WHEELCHAIR TEXT, VILLAGE_CODE INTEGER, PLANNO TEXT, DISTRICT_EN TEXT, DISTRICT_TC TEXT, RCOM_EN TEXT,
  RCOM_TC TEXT, VIL_MARKET_EN TEXT, VIL_MARKET_TC TEXT, PDF_URL TEXT, DISTRICT TEXT, X REAL, Y REAL, DISTRICT_NO TEXT,
  RCOM_NO TEXT, VIL_MARKET_NO TEXT, IS_RRE INTEGER, IS_IIRE INTEGER, IS_KRE INTEGER, ETYPE TEXT,
  DISTRICT_ TEXT, RCOM_ TEXT, VIL_MARKET_ TEXT);
INSERT INTO VRE_POLLING2023 VALUES
 ('V0101', 'Tai Wai Village Office', '大圍村公所', '1 Tai Wai Road, Sha Tin', '沙田大圍道1號', 17, '15 January 2023', '2023年1月15日',
  'ST001', 'Y', 101, 'VRE-ST-01', 'Sha Tin', '沙田', 'Sha Tin Rural Committee', '沙田鄉事委員會', 'Tai Wai', '大圍', '', 'ST',
  836400, 826300, '01', '0101', '010101', 1, 0, 0, 'VRE', 'Sha Tin', 'Sha Tin Rural Committee', 'Tai Wai'),
 ('V0102', 'Wu Kai Sha Public School', '烏溪沙公立學校', '2 Wu Kai Sha Road, Ma On Shan', '馬鞍山烏溪沙路2號', 17, '15 January 2023', '2023年1月15日',
  'ST002', 'N', 102, 'VRE-ST-03', 'Sha Tin', '沙田', 'Ma On Shan Rural Committee', '馬鞍山鄉事委員會', 'Wu Kai Sha', '烏溪沙', '', 'ST',
  842800, 829000, '01', '0102', '010201', 1, 1, 0, 'VRE', 'Sha Tin', 'Ma On Shan Rural Committee', 'Wu Kai Sha'),
 ('V0201', 'Sheung Tsuen Hall', '上村禮堂', '3 Sheung Tsuen, Pat Heung', '八鄉上村3號', 17, '15 January 2023', '2023年1月15日',
  'YL001', 'Y', 201, 'VRE-YL-01', 'Yuen Long', '元朗', 'Pat Heung Rural Committee', '八鄉鄉事委員會', 'Sheung Tsuen', '上村', '', 'YL',
  823000, 832400, '02', '0201', '020101', 1, 0, 0, 'VRE', 'Yuen Long', 'Pat Heung Rural Committee', 'Sheung Tsuen');

CREATE TABLE KRE_POLLING2023 AS SELECT * FROM VRE_POLLING2023 WHERE 0;
INSERT INTO KRE_POLLING2023 VALUES
 ('K0101', 'Tai O Rural Committee Hall', '大澳鄉事委員會禮堂', '4 Tai O Market Street', '大澳街市街4號', 17, '15 January 2023', '2023年1月15日',
  'IS001', 'Y', 301, 'KRE-IS-01', 'Islands', '離島', 'Tai O Rural Committee', '大澳鄉事委員會', 'Tai O', '大澳', '', 'IS',
  806600, 816800, '03', '0301', '030101', 0, 0, 1, 'KRE', 'Islands', 'Tai O Rural Committee', 'Tai O');
