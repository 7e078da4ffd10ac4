-- Schema of the transport company's database, with the starting data that the program needs
-- (the inserts of the repositories compute a new id as max(id)+1, so every table holds a row).
-- Plain SQL that PostgreSQL and Oracle both accept.

create table role (
    id_role integer primary key,
    nazev varchar(50)
);

create table uzivatele (
    id_uzivatele integer primary key,
    login varchar(50),
    heslo varchar(200),
    jmeno varchar(50),
    prijmeni varchar(50),
    email varchar(100),
    telefon varchar(20),
    id_role integer
);

create table zakaznici (
    id_zakaznika integer primary key,
    jmeno varchar(50),
    prijmeni varchar(50),
    nazev varchar(100),
    email varchar(100),
    telefon numeric(12)
);

create table automobily (
    id_vozu integer primary key,
    spz varchar(20),
    model varchar(50),
    kapacita integer,
    spotreba integer,
    rychlost integer,
    pocet_najetych_kilometru integer,
    datum_posledni_revize date,
    popis varchar(200)
);

create table ridici (
    id_ridice integer primary key,
    jmeno varchar(50),
    prijmeni varchar(50)
);

create table trasy (
    id_trasy integer primary key,
    den date,
    id_ridice integer
);

create table stavy_objednavek (
    id_stavu_objednavky integer primary key,
    nazev varchar(50)
);

create table objednavky (
    id_objednavky integer primary key,
    cena integer,
    adresa_psc integer,
    gps_lat double precision,
    gps_lng double precision,
    datum_doruceni date,
    datum_obednani date,
    adresa_stat varchar(50),
    adresa_ulice varchar(100),
    adresa_cp varchar(20),
    adresa_mesto varchar(50),
    id_stavu_objednavky integer,
    id_zakaznika integer,
    id_trasy integer
);

create table baliky (
    id_baliku integer primary key,
    sirka integer,
    vyska integer,
    delka integer,
    hmotnost integer,
    id_objednavky integer
);

insert into role values (1, 'administrátor');
insert into role values (2, 'dispečer');
insert into role values (3, 'manažer');

insert into stavy_objednavek values (1, 'přijatá');
insert into stavy_objednavek values (2, 'naplánovaná');
insert into stavy_objednavek values (3, 'doručená');

-- password admin, as Utility.SifrovaniHesla.encrypt stores it
insert into uzivatele values (1, 'admin', 'yHyBI0KNa4iWTqgWfmDHRA==', 'Správce', 'Systému', 'admin@example.com', null, 1);

insert into zakaznici values (1, 'Jan', 'Novák', 'Novák s.r.o.', 'novak@example.com', 603123456);

insert into automobily values (1, '1AB2345', 'Iveco Daily', 3500, 11, 110, 120000, date '2026-06-01', 'dodávka');

insert into ridici values (1, 'Petr', 'Svoboda');

insert into trasy values (1, date '2026-12-14', 1);

insert into objednavky values (1, 1500, 60200, 49.1951, 16.6068, date '2026-12-14', date '2026-12-10', 'Česká republika', 'Masarykova', '12', 'Brno', 2, 1, 1);

insert into baliky values (1, 40, 30, 60, 12, 1);
