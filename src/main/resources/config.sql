create table if not exists config (id bigint auto_increment primary key, namespace varchar, arg varchar,
    name varchar, val varchar, last_update timestamp, last_updated_by varchar);
